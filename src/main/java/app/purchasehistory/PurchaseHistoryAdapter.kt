/*
 * Shows purchase receipts, or an empty placeholder, in a diffing list. Rows are
 * PurchaseHistoryItem values. getItemViewType maps each row to a view type, createItemViewHolder
 * inflates the matching binding, and onBindViewHolder fills it in. Each receipt row gets its own
 * nested PurchaseSummaryAdapter for its products. Row taps and product taps both go to the one
 * listener passed in.
 */
package app.purchasehistory

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.binding.PurchaseHistoryItemBinding
import app.checkout.binding.ToggleLayoutBinding
import model.PurchaseHistoryItem as Receipt
import app.list.DiffListAdapter
import app.list.ItemListAdapter.Companion.submitList
import app.purchasesummary.PurchaseSummaryAdapter
import app.purchasesummary.PurchaseSummaryItemType
import app.util.formatPrice
import com.hm.checkout.R

internal class PurchaseHistoryAdapter(
    context: Context,
    listener: PurchaseHistoryListenerImpl,
) : DiffListAdapter<RecyclerView.ViewHolder, PurchaseHistoryItem>(context) {

    /**
     * Stored as the interface type, and every ItemViewHolder gets this same instance.
     */
    private val listener: PurchaseHistoryListener = listener

    interface PurchaseHistoryListener : PurchaseSummaryAdapter.OnItemClickListener {
        fun onDeleteClicked(receipt: Receipt)
    }

    /**
     * These view type numbers must match those from getItemViewType, and any other number throws.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 ->
                EmptyViewHolder(
                    ToggleLayoutBinding.inflate(inflater, parent, false)
                )

            1 ->
                ItemViewHolder(
                    PurchaseHistoryItemBinding.inflate(inflater, parent, false),
                    listener
                )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    // 1 = purchase row, 2 = empty state.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PurchaseHistoryItem.Item -> 1
            is PurchaseHistoryItem.Empty -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is PurchaseHistoryItem.Item -> {
                // The cast holds because view type 1 is only ever created as an ItemViewHolder.
                holder as ItemViewHolder

                val model = item.item
                // A tap anywhere on the row reports this receipt through onDeleteClicked.
                holder.binding.root.setOnClickListener {
                    holder.listener.onDeleteClicked(model)
                }

                // A new nested adapter is built on every bind, and its product taps reach the same
                // listener.
                val adapter = PurchaseSummaryAdapter(
                    context = holder.itemView.context,
                    itemClickListener = holder.listener
                )

                holder.binding.apply {
                    purchasedDate.text = model.formattedLongDate
                    purchasedPrice.text = formatPrice(model.totalAmount, model.currency, true)
                    purchasedStore.text = model.address

                    purchasedItemsRecycler.adapter = adapter

                    // Each product on the receipt becomes one summary row.
                    adapter.submitList(item.item.items.map { PurchaseSummaryItemType.Item(it) })
                }
            }
            is PurchaseHistoryItem.Empty -> {
                holder as EmptyViewHolder

                // Only the returns variant sets its texts here, and for other empty rows the
                // binding's current texts stay.
                if (!item.isReturns) return

                val ctx = holder.itemView.context
                holder.binding.titleText.text = ctx.getString(R.string.sl_profileReturns_emptyTitle_label)
                holder.binding.subtitleText.text = ctx.getString(R.string.sl_profileReturns_emptyBody_text)
            }
        }
    }
}
