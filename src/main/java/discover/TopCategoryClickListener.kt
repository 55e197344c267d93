/*
 * Maps a tapped row holder back to its CategoryTopItem and passes it to the adapter's current
 * callback.
 */
package discover

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemClickListener2

class TopCategoryClickListener(
    private val adapter: TopCategoryAdapter,
) : ItemClickListener2<RecyclerView.ViewHolder> {
    override fun onItemClick(item: RecyclerView.ViewHolder) {
        val viewHolder = (item as BaseTopCategoryViewHolder)
        // bindingAdapterPosition is the holder's current position in this adapter.
        when (val item = adapter.getItem(viewHolder.bindingAdapterPosition)) {
            is DiscoverItem.Item -> adapter.onTopCategoryClick(item.item)
            else -> error("View type not found: $item")
        }
    }
}
