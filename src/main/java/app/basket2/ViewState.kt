package app.basket2

import app.repository.FetchFailure
import com.dralavia.sdk.internal.repository.data.BasketItem

/**
 * The [ViewState] of the dialog.
 *
 * @property basketItem The basket item to present.
 * @property isWishlistItem True if the [basketItem] is saved to the user's wishlist.
 * @property showPauseOption True if the pause shopping option should be visible.
 * @property error The error description, if any.
 */
internal data class ViewState(
  val basketItem: BasketItem? = null,
  val isWishlistItem: Boolean = false,
  val error: FetchFailure? = null,
  val showPauseOption: Boolean = false,
  val showWishlistOption: Boolean = false,
  val showShareOption: Boolean = false,
)
