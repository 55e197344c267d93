/*
 * Forwards a tap on a basket row's remove control to the adapter's listener with the item captured
 * at construction. The listener is looked up from the adapter on each click rather than stored.
 */
package app.basket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.sdk.internal.repository.data.BasketItem;

public final class BasketItemRemoveListener implements View.OnClickListener {
    public final BasketAdapter adapter;
    public final BasketItem basketItem;
    public final BasketAdapter.BasketItemViewHolder viewHolder;

    public BasketItemRemoveListener(BasketItem basketItem, BasketAdapter.BasketItemViewHolder basketItemViewHolder, BasketAdapter basketAdapter) {
        this.adapter = basketAdapter;
        this.basketItem = basketItem;
        this.viewHolder = basketItemViewHolder;
    }

    public final void onClick(View view) {
        BasketAdapter basketAdapter = adapter;
        BasketItem item = this.basketItem;
        RecyclerView.ViewHolder holder = viewHolder;
        BasketAdapter.BasketItemListener basketItemListener = basketAdapter.getListener();
        holder.getBindingAdapterPosition();
        // Unlike BasketItemClickListener, no position check gates this call, so onItemRemoveClick
        // runs on every tap, even for a holder without a position.
        basketItemListener.onItemRemoveClick(item);
    }
}
