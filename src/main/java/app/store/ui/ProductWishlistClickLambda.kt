/*
 * Product callback that forwards each wishlist tap to onEvent as a WishlistClickEvent.
 */
package app.store.ui

import com.dralavia.sdk.internal.repository.Product

class ProductWishlistClickLambda(private val onEvent: (event: UiEvent) -> Unit) : (Product) -> Unit {
    override fun invoke(product: Product) {
        onEvent(WishlistClickEvent(product))
    }
}
