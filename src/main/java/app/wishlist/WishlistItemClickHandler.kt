/*
 * Handles item clicks: it finds the clicked row through the holder's binding adapter position and
 * passes that row's wishlist item to the adapter's onMoreClicked.
 */
package app.wishlist

import androidx.recyclerview.widget.RecyclerView

import app.list.ItemClickListener2

internal class WishlistItemClickHandler(private val adapter: WishlistAdapter) :
    ItemClickListener2<RecyclerView.ViewHolder> {
    override fun onItemClick(holder: RecyclerView.ViewHolder) {
        when (val item = adapter.getItem((holder as BindingViewHolder).bindingAdapterPosition)) {
            is WishlistRow.Item -> adapter.onMoreClicked(item.item)
            else -> error("View type not found: $item")
        }
    }
}
