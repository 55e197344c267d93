/*
 * Orders rows by dateAdded in ascending order. Both arguments must be WishlistRow.Item, or the
 * cast throws.
 */
package app.wishlist

import java.util.Comparator

internal class WishlistItemComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as WishlistRow.Item).item.dateAdded, (o2 as WishlistRow.Item).item.dateAdded)
    }
}
