/*
 * Sends the wishlist fragment to the more-info screen for the item given at construction. The item
 * passed to invoke is not used.
 */
package app.wishlist

import app.navigation.navigate
import app.repository.toProduct

import com.dralavia.sdk.ui.wishlist.WishlistFragment

import model.WishlistItem

internal class WishlistItemMoreAction(
    private val fragment: WishlistFragment,
    private val item: WishlistItem
) : (WishlistItem) -> Unit {
    override fun invoke(it: WishlistItem) {
        fragment.navigate(
            WishlistToMoreItemInfo(item.item.toProduct())
        )
    }
}
