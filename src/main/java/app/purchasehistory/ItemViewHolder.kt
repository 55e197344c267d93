/*
 * View holder for a receipt row, holding its binding and the listener that receives its taps.
 */
package app.purchasehistory

import app.checkout.binding.PurchaseHistoryItemBinding

internal class ItemViewHolder(
    val binding: PurchaseHistoryItemBinding,
    val listener: PurchaseHistoryAdapter.PurchaseHistoryListener
) : PurchaseHistoryViewHolder(binding)
