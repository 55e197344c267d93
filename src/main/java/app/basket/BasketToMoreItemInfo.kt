/*
 * Public navigation action toward extra item info; each read of arguments builds a new Bundle
 * holding the BasketItem under "basketItem".
 */
package app.basket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.repository.data.BasketItem
import java.io.Serializable

data class BasketToMoreItemInfo(val basketItem: BasketItem) : NavDirections {
    override val actionId: Int = com.hm.checkout.R.id.basketToMoreItemInfo
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Tested on the static BasketItem class, so the same branch is taken for every
            // instance.
            if (Parcelable::class.java.isAssignableFrom(BasketItem::class.java)) {
                bundle.putParcelable("basketItem", basketItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BasketItem::class.java)) {
                bundle.putSerializable("basketItem", basketItem as Serializable)
            } else {
                // Fails only when arguments is read, so constructing the action does not reach
                // this check.
                throw UnsupportedOperationException(
                    BasketItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }
}
