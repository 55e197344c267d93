/*
 * Rebuilds the receipt screen's arguments from a navigation Bundle; it is the counterpart of
 * PurchaseHistoryToReceipt.arguments, which writes the same four keys. fromBundle reads isRefund
 * with a false default. It requires date, storeId and receiptNumber to be present and non-null,
 * and throws IllegalArgumentException otherwise.
 */
package app.purchasehistory

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseReceiptFragmentArgs(
    val date: String,
    val storeId: String,
    val receiptNumber: String,
    val isRefund: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseReceiptFragmentArgs {
            val tmpIsRefund: Boolean

            bundle.apply {
                // This is set before any read, so that values in the bundle are unparcelled with
                // this class's class loader.
                setClassLoader(PurchaseReceiptFragmentArgs::class.java.classLoader)
                // A missing isRefund is not an error; it falls back to false.
                tmpIsRefund = if (containsKey("isRefund")) getBoolean("isRefund") else false
            }

            val tmpDate: String
            // Each string argument fails in two separate ways, with its own message for each: the
            // key is absent, or the key is present with a null value.
            if (bundle.containsKey("date")) {
                val tmpDate1 = bundle.getString("date")
                if (tmpDate1 == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
                tmpDate = tmpDate1
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }

            val tmpStoreId: String
            if (bundle.containsKey("storeId")) {
                val tmpStoreId1 = bundle.getString("storeId") ?: throw IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.")
                tmpStoreId = tmpStoreId1
            } else {
                throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
            }

            val tmpReceiptNumber: String
            if (bundle.containsKey("receiptNumber")) {
                tmpReceiptNumber = bundle.getString("receiptNumber") ?: throw IllegalArgumentException("Argument \"receiptNumber\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"receiptNumber\" is missing and does not have an android:defaultValue")
            }

            return PurchaseReceiptFragmentArgs(tmpDate, tmpStoreId, tmpReceiptNumber, tmpIsRefund)
        }
    }
}
