/*
 * Shows search suggestions as text rows. There is one view type, 1, which getItemViewType returns
 * for every Item and createItemViewHolder inflates. onBindViewHolder writes the suggestion string
 * into the row. Taps go through SearchItemClickHandler to onSuggestionSelected.
 */
package discover.search

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.checkout.binding.RootTextBinding
import app.list.DiffListAdapter
import com.hm.checkout.R

internal class SearchResultsAdapter(
    context: Context,
    var onSuggestionSelected: (String) -> Unit
) : DiffListAdapter<BaseSearchViewHolder, SearchListItem>(context) {

    init {
        // Click handler registered under the key -1
        clickListeners.put(-1, SearchItemClickHandler(this))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseSearchViewHolder = when (viewType) {
        // 1 is the only view type, used for search items
        1 -> {
            // The layout's root must be a ConstraintLayout with a child whose id is text. If that
            // child is missing, a NullPointerException naming the id is thrown.
            val view = inflater.inflate(R.layout.sl_discovery_search_item, parent, false)
            val layout = view as ConstraintLayout
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
                )
            SearchItemViewHolder(RootTextBinding(layout, textView))
        }

        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * This must return only values that createItemViewHolder handles; any other value makes
     * creation throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchListItem.Item -> 1
    }

    override fun onBindViewHolder(holder: BaseSearchViewHolder, position: Int) {
        when (val listItem = getItem(position)) {
            is SearchListItem.Item -> {
                // The cast holds because view type 1 always produces a SearchItemViewHolder.
                val searchItemViewHolder = holder as SearchItemViewHolder

                searchItemViewHolder.binding.messageText.text = listItem.item
            }
        }
    }
}
