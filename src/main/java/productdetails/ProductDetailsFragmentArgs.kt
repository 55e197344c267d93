/*
 * Wraps the product-details navigation arguments and rebuilds them from a Bundle under the
 * "navArgs" key, following the Navigation NavArgs pattern. fromBundle checks, in order, that the
 * key is present, that the type can be stored in a Bundle, and that the value is non-null.
 */
package productdetails

import android.os.Bundle
import android.os.Parcelable
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable
import androidx.navigation.NavArgs

data class ProductDetailsFragmentArgs(
    val navArgs: ProductDetailsNavArgs,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
            // The class loader is set before reading so that the stored navArgs object can be
            // unparcelled with this module's classes.
            bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
            // A missing key and a key that holds null fail with different IllegalArgumentException
            // messages.
            if (!bundle.containsKey("navArgs")) {
                throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
            }
            // This test looks at the class, not the value, so it fails the same way for every
            // bundle.
            if (!Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    ProductDetailsNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // A stored value of another type makes this cast throw ClassCastException instead of
            // giving null.
            val navArgs = bundle.get("navArgs") as ProductDetailsNavArgs?
                ?: throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
            return ProductDetailsFragmentArgs(navArgs)
        }
    }
}
