/*
 * An effect carrying a product, which may be null.
 */
package productdetails

import com.dralavia.sdk.internal.repository.Product

internal class ShowProductAction(val product: Product?) : ProductDetailsEffect()
