/*
 * Adapter row for the wishlist that wraps an item and its more-button callback.
 */
package app.wishlist

import app.list.DiffItem

import model.WishlistItem

internal sealed class WishlistRow : DiffItem<WishlistRow> {

    data class Item(val item: WishlistItem, val onMoreClicked: (WishlistItem) -> Unit) : WishlistRow()

    /**
     * Compares classes only, so any two Items count as the same row and content equality decides
     * whether it updates.
     */
    override fun isItemSame(other: WishlistRow): Boolean {
        return javaClass == other.javaClass
    }
    override fun isContentSame(other: WishlistRow): Boolean {
        return equals(other)
    }
}
