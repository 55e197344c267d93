/*
 * Navigation directions for the paymentSuccessToPurchaseList action, carrying dateOfPurchase as a
 * string argument under the key "dateOfPurchase". equals and hashCode compare only that date.
 */
package app.checkout.success

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.checkout.R

class PaymentSuccessToPurchaseListDirections(
    val dateOfPurchase: String
) : NavDirections {
    override val actionId: Int = R.id.paymentSuccessToPurchaseList

    /**
     * A fresh Bundle is built on each read, so changing a returned bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("dateOfPurchase", this.dateOfPurchase)
            return bundle
        }

    override fun toString(): String {
        return "PaymentSuccessToPurchaseList(dateOfPurchase=$dateOfPurchase)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSuccessToPurchaseListDirections) return false
        if (dateOfPurchase != other.dateOfPurchase) return false
        return true
    }

    override fun hashCode(): Int {
        return dateOfPurchase.hashCode()
    }
}
