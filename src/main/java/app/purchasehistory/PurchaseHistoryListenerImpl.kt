/*
 * Turns taps from the purchase-history adapters into navigation events on the fragment's view
 * model. A product tap sends ProductClickedEvent, and a receipt tap sends PurchaseSelected with
 * that receipt.
 */
package app.purchasehistory

import model.PurchaseHistoryItem as Receipt
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryFragment

internal class PurchaseHistoryListenerImpl(
    private val fragment: PurchaseHistoryFragment
) : PurchaseHistoryAdapter.PurchaseHistoryListener {

    override fun onItemClick(item: Product) {
        fragment.viewModel.navigateTo(ProductClickedEvent(item))
    }

    override fun onDeleteClicked(receipt: Receipt) {
        fragment.viewModel.navigateTo(PurchaseSelected(receipt))
    }
}
