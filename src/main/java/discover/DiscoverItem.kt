/*
 * List row type for diffing the top category tabs.
 */
package discover

import app.list.DiffItem

sealed class DiscoverItem : DiffItem<DiscoverItem> {
    data class Item(val item: CategoryTopItem) : DiscoverItem()

    /**
     * Data-class equality, so rows match only when every wrapped field is equal.
     */
    override fun isItemSame(other: DiscoverItem): Boolean = this == other

    override fun isContentSame(other: DiscoverItem) = javaClass == other.javaClass
}
