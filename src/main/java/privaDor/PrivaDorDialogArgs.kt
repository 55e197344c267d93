/*
 * Rebuilds navigation arguments holding one required Product from a Bundle; fromBundle returns
 * only when the "product" key exists with a non-null value, otherwise throws.
 */
package privaDor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

/**
 * Args class for Wishlist Item info dialog
 */

data class PrivaDorDialogArgs(
    val product: Product
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivaDorDialogArgs {
            // Sets this class's loader first so the stored Product can be unmarshalled.
            bundle.setClassLoader(PrivaDorDialogArgs::class.java.classLoader)
            val __product : Product?
            if (bundle.containsKey("product")) {
                // Tests the Product type itself, not the stored value, so every call takes the
                // same branch.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
                    Serializable::class.java.isAssignableFrom(Product::class.java)
                ) {
                    __product = bundle.get("product") as Product?
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails.
                if (__product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // __product is non-null here; every other path threw.
            return PrivaDorDialogArgs(__product)
        }
    }
}
