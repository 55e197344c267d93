/*
 * Wishlist callback that ignores the wishlist it receives and refreshes isWishlistItem by asking
 * the repository whether the item's product is saved.
 */
package app.basket2

import com.dralavia.sdk.internal.repository.data.BasketItem
import model.Wishlist

internal class ProductUpdateHandler(
  private val viewModel: BasketItemInfoDialogViewModel,
  private val item : BasketItem
) : (Wishlist?) -> Unit {
  override fun invoke(wishlist: Wishlist?) {
    viewModel.mutableViewState.value = viewModel.viewState.value.copy(
      isWishlistItem = viewModel.wishlistInteractor.containsProduct(item.product)
    )
  }
}
