/*
 * Rebuilds the navigation arguments for the claimed-basket screen from a Bundle. The arguments
 * hold one required ClaimedBasket, read from the "claimedBasket" key. fromBundle fails instead of
 * returning partial arguments: a missing key or a null value raises IllegalArgumentException. A
 * ClaimedBasket type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException.
 */
package app.basket.claimed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

data class BasketClaimedArgs(val claimedBasket: ClaimedBasket) : NavArgs {
    override fun toString(): String = "BasketClaimedFragmentArgs(claimedBasket=$claimedBasket)"

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasketClaimedArgs {
            // The class loader is set before get so that unparcelling the bundle can resolve the
            // ClaimedBasket class.
            bundle.setClassLoader(BasketClaimedArgs::class.java.classLoader)
            val __claimedBasket : ClaimedBasket?
            if (bundle.containsKey("claimedBasket")) {
                // This checks the class, not the value, so every call takes the same branch
                // whatever the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java) ||
                        Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                    __claimedBasket = bundle.get("claimedBasket") as ClaimedBasket?
                } else {
                    throw UnsupportedOperationException(ClaimedBasket::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__claimedBasket == null) {
                    throw IllegalArgumentException("Argument \"claimedBasket\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"claimedBasket\" is missing and does not have an android:defaultValue")
            }
            return BasketClaimedArgs(__claimedBasket)
        }
    }
}
