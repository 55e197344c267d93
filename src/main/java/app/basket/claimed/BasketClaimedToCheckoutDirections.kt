/*
 * Describes the navigation action from the claimed-basket screen to checkout, with the optional
 * ClaimedBasket as its only argument. arguments builds a new Bundle on each read. Equality and
 * hashing depend only on claimedBasket.
 */
package app.basket.claimed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

class BasketClaimedToCheckoutDirections(val claimedBasket: ClaimedBasket? = null) : NavDirections {
    override val actionId: Int get() = R.id.basketClaimedToCheckout

    override val arguments: Bundle get() {
        val __outBundle = Bundle()
        // The basket is stored under "claimedBasket", the key that BasketClaimedArgs.fromBundle
        // reads. That reader throws on a null value, while this writer accepts one.
        if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
            __outBundle.putParcelable(
                "claimedBasket",
                this.claimedBasket
            )
        } else if (Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
            __outBundle.putSerializable("claimedBasket", this.claimedBasket as Serializable?)
        }
        return __outBundle
    }

    override fun toString(): String = "BasketClaimedToCheckout(claimedBasket=$claimedBasket)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BasketClaimedToCheckoutDirections

        if (claimedBasket != other.claimedBasket) return false
        return true
    }

    /**
     * A null basket hashes to 0, which fits equals treating two null baskets as equal.
     */
    override fun hashCode(): Int = claimedBasket?.hashCode() ?: 0
}
