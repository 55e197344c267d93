/*
 * Navigation action to the payment success screen that passes the user's email.
 */
package checkout2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.checkout.R

data class CheckoutToPaymentSuccess(
    val userEmail: String,
) : NavDirections {
    override val actionId: Int = R.id.checkoutToPaymentSuccess

    override val arguments: Bundle
        get() {
            // Builds a fresh Bundle on each read, with the email stored under "userEmail".
            val result = Bundle()
            result.putString("userEmail", userEmail)
            return result
        }
}
