/*
 * Navigation arguments for the checkout screen, holding one optional claimed basket. fromBundle
 * rebuilds them from a Bundle: it sets the class loader, reads the "claimedBasket" key when
 * present, and yields null otherwise.
 */
package checkout2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

internal data class CheckoutFragmentArgs(val claimedBasket: ClaimedBasket? = null) : NavArgs {
    override fun toString() = "CheckoutFragmentArgs(claimedBasket=$claimedBasket)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            val claimedBasket: ClaimedBasket?
            bundle.setClassLoader(CheckoutFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("claimedBasket")) {
                // This checks the class itself, not the stored value; if the check fails, the
                // method throws instead of reading.
                if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java) || Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                    claimedBasket = bundle.get("claimedBasket") as ClaimedBasket?
                } else {
                    throw UnsupportedOperationException(
                            "${ClaimedBasket::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                claimedBasket = null
            }
            return CheckoutFragmentArgs(claimedBasket)
        }
    }
}
