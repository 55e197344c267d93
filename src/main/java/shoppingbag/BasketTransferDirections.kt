/*
 * Navigation directions to the basket transfer destination that pass a TransferType under the
 * "type" argument key. Equality and hash code depend only on that type.
 */
package shoppingbag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType

internal class BasketTransferDirections(
  public val type: TransferType
) : NavDirections {
  override val actionId: Int = R.id.shoppingBagDialogToBasketTransfer

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The bundle method is chosen at runtime from the class. Kotlin enums are Serializable, so
      // an enum that is not Parcelable takes the second branch.
      if (Parcelable::class.java.isAssignableFrom(TransferType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(TransferType::class.java)) {
        result.putSerializable("type", this.type as java.io.Serializable)
      } else {
        // Thrown each time arguments is read if TransferType supports neither form.
        throw UnsupportedOperationException(
            TransferType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      return result
    }

  public override fun toString(): String {
    return "ShoppingBagDialogToBasketTransfer(type=$type)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BasketTransferDirections) return false

    if (this.type != other.type) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = type.hashCode()
    return result
  }
}
