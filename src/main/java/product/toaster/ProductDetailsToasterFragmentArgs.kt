/*
 * Rebuilds the toaster screen's navigation arguments from a Bundle that holds one non-null
 * ProductDetailsToasterData under "productDetailsToasterData". fromBundle sets the class loader,
 * checks that the key exists and that the type is Parcelable or Serializable, then reads and casts
 * the value, throwing at each failed step.
 */
package product.toaster

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData
import java.io.Serializable

data class ProductDetailsToasterFragmentArgs(
    val productDetailsToasterData: ProductDetailsToasterData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsToasterFragmentArgs {
            // Set before the read so the bundle can find the data class when it unpacks the value.
            bundle.classLoader = ProductDetailsToasterFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("productDetailsToasterData")) {
                throw IllegalArgumentException("Required argument \"productDetailsToasterData\" is missing and does not have an android:defaultValue")
            }

            if (!Parcelable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java) &&
                !Serializable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${ProductDetailsToasterData::class.java.name} must implement " +
                            "Parcelable or Serializable or must be an Enum."
                )
            }

            // A stored null passes the nullable cast and then hits the elvis throw, while a value
            // of another type makes the cast itself throw ClassCastException.
            val productDetailsToasterData = bundle.get("productDetailsToasterData")
                    as ProductDetailsToasterData?
                ?: throw IllegalArgumentException("Argument \"productDetailsToasterData\" is marked as non-null but was passed a null value.")

            return ProductDetailsToasterFragmentArgs(
                productDetailsToasterData = productDetailsToasterData,
            )
        }
    }
}
