/*
 * Turns each basket emission into a new main state, counting only unpaused items (0 for a null
 * basket or item list) and carrying over the current wishlist count.
 */
package app.dralavia.menu

import com.dralavia.sdk.internal.repository.data.Basket

class BasketObserver(
    private val viewModel: MainViewModel
) : (Basket?) -> Unit {
    override fun invoke(basket: Basket?) {
        val state = viewModel.state.value

        viewModel.mutableState.value = MainState(
            basketItemCount = basket?.items?.count { !it.paused } ?: 0,
            wishlistItemCount = state.wishlistItemCount
        )
    }
}
