/*
 * An effect of the product details screen carrying one Product.
 */
package productdetails

import com.dralavia.sdk.internal.repository.Product

class ProductEvent(val product: Product) : ProductDetailsEffect()
