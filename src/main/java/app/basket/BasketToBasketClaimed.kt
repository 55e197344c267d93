/*
 * A navigation action that carries a ClaimedBasket to the basketToBasketClaimed destination. Each
 * read of arguments builds a new Bundle and stores the basket under the key claimedBasket. It is
 * stored as Parcelable when its class implements that interface and as Serializable otherwise, and
 * UnsupportedOperationException is thrown if it is neither.
 */
package app.basket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

data class BasketToBasketClaimed(
    val claimedBasket: ClaimedBasket
) : NavDirections {
    override val actionId: Int get() = R.id.basketToBasketClaimed
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
            result.putParcelable("claimedBasket", this.claimedBasket as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                throw UnsupportedOperationException(ClaimedBasket::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("claimedBasket", this.claimedBasket as Serializable)
        }

        return result
    }
}
