/*
 * Navigation action to the receipt screen, carrying the four values that
 * PurchaseReceiptFragmentArgs.fromBundle reads back.
 */
package app.purchasehistory

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.checkout.R

data class PurchaseHistoryToReceipt(
    val date: String,
    val storeId: String,
    val receiptNumber: String,
    val isRefund: Boolean
) : NavDirections {
    override val actionId: Int = R.id.purchaseHistoryToReceipt
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every access, and its key strings must match those read in
            // PurchaseReceiptFragmentArgs.fromBundle.
            val result = Bundle()
            result.putBoolean("isRefund", this.isRefund)
            result.putString("date", this.date)
            result.putString("storeId", this.storeId)
            result.putString("receiptNumber", this.receiptNumber)
            return result
        }
}
