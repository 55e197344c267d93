/*
 * Holds the item binding and the optional click listener, which the adapter reads both when
 * binding and on tap.
 */
package app.purchasesummary

import app.checkout.binding.CategoryItemBinding

class PurchaseSummaryViewHolder(
    val binding: CategoryItemBinding,
    val clickListener: PurchaseSummaryAdapter.OnItemClickListener?
) : app.purchasesummary.BindingViewHolder(binding) {

    companion object {
        const val defaultIndex: Int = 0
    }
}
