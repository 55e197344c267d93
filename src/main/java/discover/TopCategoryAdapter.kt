/*
 * Renders the top category tabs, where each DiscoverItem.Item becomes a row with its name and a
 * marker that shows only when selected. Taps go through a TopCategoryClickListener registered at
 * construction, which looks up the tapped row's item and calls onTopCategoryClick. That callback
 * is a var, so it can be swapped after the adapter is created.
 */
package discover

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SlDiscoveryTopCategoryItemBinding
import app.list.DiffListAdapter
import app.list.ItemClickListener2

/**
 * Adapter showing the top category items
 */
class TopCategoryAdapter(
    context: Context,
    var onTopCategoryClick: (CategoryTopItem) -> Unit,
) : DiffListAdapter<RecyclerView.ViewHolder, DiscoverItem>(context) {
    init {
        clickListeners.put(RecyclerView.NO_POSITION, TopCategoryClickListener(this))
    }
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_TOP_CATEGORY -> {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = SlDiscoveryTopCategoryItemBinding.inflate(inflater, parent, false)
                return TopCategoryViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as BaseTopCategoryViewHolder)

        when (val item = getItem(position)) {
            is DiscoverItem.Item -> {
                val holder = (viewHolder as TopCategoryViewHolder)

                holder.binding.topCategoryText.text = item.item.name
                // GONE rather than INVISIBLE, so an unselected row keeps no space for the marker.
                holder.binding.selected.visibility =
                    if (item.item.selected) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The when covers the sealed type exhaustively, so adding a subclass forces a new view type
     * here.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is DiscoverItem.Item -> TYPE_TOP_CATEGORY
    }

    private companion object {
        private const val TYPE_TOP_CATEGORY = 1
    }
}
