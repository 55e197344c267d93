/*
 * Rebuilds the dialog's single required navigation argument, a BasketItem, from a Bundle. It
 * throws if the key is missing, if the value is null, or if the item type cannot be stored in a
 * Bundle.
 */
package app.basket2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.data.BasketItem
import java.io.Serializable

data class BasketItemInfoDialogFragmentArgs(
  val basketItem: BasketItem
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BasketItemInfoDialogFragmentArgs {
      // Setting this class loader first lets the bundle unparcel the BasketItem class, which
      // belongs to this app's loader.
      bundle.setClassLoader(BasketItemInfoDialogFragmentArgs::class.java.classLoader)
      val __basketItem : BasketItem?
      if (bundle.containsKey("basketItem")) {
        // The type check runs on the class at runtime, so an unsupported type fails with
        // UnsupportedOperationException instead of a cast error.
        if (Parcelable::class.java.isAssignableFrom(BasketItem::class.java) ||
            Serializable::class.java.isAssignableFrom(BasketItem::class.java)) {
          __basketItem = bundle.get("basketItem") as BasketItem?
          if (__basketItem == null) {
            throw IllegalArgumentException("Argument \"basketItem\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(BasketItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"basketItem\" is missing and does not have an android:defaultValue")
      }
      return BasketItemInfoDialogFragmentArgs(__basketItem)
    }
  }
}
