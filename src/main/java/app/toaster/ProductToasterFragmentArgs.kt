/*
 * Wraps the one required navArgs value for a navigation destination and rebuilds it from a Bundle.
 * fromBundle checks three things in order: the "navArgs" key is present, ProductDetailsNavArgs is
 * Parcelable or Serializable, and the stored value is non-null. It throws if any check fails.
 * ProductToasterToScannedProductDetails writes this same key, so the two must agree on its name.
 */
package app.toaster

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

data class ProductToasterFragmentArgs(
    val navArgs: ProductDetailsNavArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductToasterFragmentArgs {
            // The class loader is set before any read so the bundle can resolve
            // ProductDetailsNavArgs when it unmarshals the stored value.
            bundle.classLoader = ProductToasterFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("navArgs")) {
                if (!Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        ProductDetailsNavArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        ProductDetailsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A key that is present but holds null still fails here, so callers never get
                    // a null navArgs.
                    val navArgs =
                        bundle["navArgs"] as ProductDetailsNavArgs?
                            ?: throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
                    ProductToasterFragmentArgs(
                        navArgs
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
