/*
 * Turns a tap on a suggestion row into a call to the adapter's onSuggestionSelected with that
 * row's text.
 */
package discover.search

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemClickListener2

internal class SearchItemClickHandler(
    private val adapter: SearchResultsAdapter
) : ItemClickListener2<BaseSearchViewHolder> {

    override fun onItemClick(viewHolder: BaseSearchViewHolder) {
        val adapterPosition = (viewHolder as BaseSearchViewHolder).bindingAdapterPosition
        val listItemType = adapter.getItem(adapterPosition)

        // Item is the only SearchListItem subclass, so the error branch is not reached by the
        // types shown.
        when (listItemType) {
            is SearchListItem.Item -> {
                adapter.onSuggestionSelected(listItemType.item)
            }
            else -> error("View type not found: $listItemType")
        }
    }
}
