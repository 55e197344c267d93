/*
 * Describes a navigation action to the scanned product details destination, carrying one navArgs
 * value. Each read of arguments builds a new Bundle and stores navArgs under the "navArgs" key. It
 * uses putParcelable if the type is Parcelable, otherwise putSerializable, and otherwise throws.
 * ProductToasterFragmentArgs.fromBundle reads that key back.
 */
package app.toaster

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

data class ProductToasterToScannedProductDetails(
    val navArgs: ProductDetailsNavArgs
) : NavDirections {
    override val actionId: Int = R.id.productToasterToScannedProductDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
            result.putParcelable("navArgs", this.navArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
            result.putSerializable("navArgs", this.navArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }
}
