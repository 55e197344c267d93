/*
 * Forwards a tap on a basket row to the adapter's listener as an image click, passing the item and
 * the row's thumbnail view. The item, holder and adapter are fixed at construction.
 */
package app.basket;

import android.view.View;
import android.widget.ImageView;

import com.dralavia.sdk.internal.repository.data.BasketItem;

public final class BasketItemClickListener implements View.OnClickListener {
    public final BasketAdapter.BasketItemViewHolder viewHolder;
    public final BasketAdapter adapter;
    public final BasketItem basketItem;

    public BasketItemClickListener(BasketItem basketItem, BasketAdapter.BasketItemViewHolder basketItemViewHolder, BasketAdapter basketAdapter) {
        this.viewHolder = basketItemViewHolder;
        this.adapter = basketAdapter;
        this.basketItem = basketItem;
    }

    public final void onClick(View view) {
        BasketAdapter basketAdapter = adapter;
        BasketItem item = this.basketItem;
        BasketAdapter.BasketItemViewHolder holder = viewHolder;
        // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to an adapter position
        // (for example, mid-removal). Such taps are dropped, so the listener never gets an item
        // from a stale row.
        if (holder.getBindingAdapterPosition() != -1) {
            BasketAdapter.BasketItemListener basketItemListener = basketAdapter.getListener();
            ImageView itemThumbnail = holder.getBinding().itemThumbnail;
            basketItemListener.onItemImageClick(item, itemThumbnail);
        }
    }
}
