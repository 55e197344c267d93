/*
 * View holder for the empty-state row, holding its toggle-layout binding.
 */
package app.purchasehistory

import app.checkout.binding.ToggleLayoutBinding

internal class EmptyViewHolder(val binding: ToggleLayoutBinding) :
    PurchaseHistoryViewHolder(binding)
