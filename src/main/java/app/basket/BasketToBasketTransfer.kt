/*
 * Navigation action toward basket transfer; its TransferType goes into a new Bundle under "type"
 * on each read of arguments.
 */
package app.basket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import java.io.Serializable

internal data class BasketToBasketTransfer(
    val type: TransferType
) : NavDirections {
    override val actionId: Int = com.hm.checkout.R.id.basketToBasketTransfer
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TransferType::class.java)) {
                bundle.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransferType::class.java)) {
                // A Java enum that is not Parcelable takes this branch, since every enum is
                // Serializable.
                bundle.putSerializable("type", type as Serializable)
            } else {
                // Raised when arguments is read, not on construction, if the type implements
                // neither interface.
                throw UnsupportedOperationException(
                    TransferType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }
}
