/*
 * Adds one product to the wishlist repository through the view model when invoked.
 */
package app.wishlist

import com.dralavia.sdk.internal.repository.Product

class WishlistClickAction(
    private val viewModel: WishlistViewModel,
    private val product: Product
) {
    suspend operator fun invoke() {
        viewModel.repository.addProduct(product)
    }
}
