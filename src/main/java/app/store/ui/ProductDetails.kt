/*
 * Destination that opens the details screen for one chosen product.
 */
package app.store.ui

import com.dralavia.sdk.internal.repository.Product

data class ProductDetails(val product: Product) : ExploreDestination()
