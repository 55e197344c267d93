/*
 * Replaces the main state on each wishlist emission with the wishlist's item count, or 0 when it
 * is null, and keeps the basket count.
 */
package app.dralavia.menu

import model.Wishlist

class WishlistObserver(
    private val viewModel: MainViewModel
) : (Wishlist?) -> Unit {
    override fun invoke(wishlist: Wishlist?) {
        val state = viewModel.state.value

        viewModel.mutableState.value = MainState(
            basketItemCount = state.basketItemCount,
            wishlistItemCount = wishlist?.items?.size ?: 0
        )
    }
}
