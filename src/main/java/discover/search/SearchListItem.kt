/*
 * List entry used for diffing suggestions. Both identity and content compare the suggestion
 * string, so two identical strings count as the same item.
 */
package discover.search

import app.list.DiffItem

internal sealed class SearchListItem : DiffItem<SearchListItem> {
    data class Item(val item: String) : SearchListItem()

    override fun isContentSame(other: SearchListItem): Boolean {
        return when (this) {
            is Item -> item == (other as Item).item
        }
    }

    override fun isItemSame(other: SearchListItem): Boolean {
        return when (this) {
            is Item -> item == (other as Item).item
        }
    }
}
