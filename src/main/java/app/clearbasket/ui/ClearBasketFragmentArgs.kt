/*
 * Holds the navigation arguments for the clear-basket screen and rebuilds them from a Bundle.
 * fromBundle accepts its one entry, clearBasketData, only when that entry is present and non-null,
 * and it throws IllegalArgumentException otherwise, so a caller can never get an args object with
 * a missing value.
 */
package app.clearbasket.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import java.io.Serializable

data class ClearBasketFragmentArgs(
    val clearBasketData: ClearBasketData
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClearBasketFragmentArgs {
            // Setting the class loader lets get unmarshal a custom Parcelable or Serializable
            // stored in the bundle.
            bundle.setClassLoader(ClearBasketFragmentArgs::class.java.classLoader)
            val __clearBasketData: ClearBasketData?
            if (bundle.containsKey("clearBasketData")) {
                // The check is made on the class, not on the value, so a type that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException before the
                // bundle is read.
                if (Parcelable::class.java.isAssignableFrom(ClearBasketData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                    __clearBasketData = bundle.get("clearBasketData") as ClearBasketData?
                } else {
                    throw UnsupportedOperationException(ClearBasketData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__clearBasketData == null) {
                    throw IllegalArgumentException("Argument \"clearBasketData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"clearBasketData\" is missing and does not have an android:defaultValue")
            }
            return ClearBasketFragmentArgs(__clearBasketData)
        }
    }

}
