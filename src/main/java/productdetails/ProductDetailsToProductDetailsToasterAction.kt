/*
 * Navigation directions to the product-details toaster destination. Each read of arguments gives a
 * new Bundle holding the toaster data under "productDetailsToasterData".
 */
package productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData
import com.hm.checkout.R
import java.io.Serializable

public data class ProductDetailsToProductDetailsToaster(
    public val productDetailsToasterData: ProductDetailsToasterData
) : NavDirections {
    /**
     * The action id comes from the generated R class and must match the navigation graph entry.
     */
    public override val actionId: Int = R.id.productDetailsToProductDetailsToaster

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()

            // Parcelable wins over Serializable when the data type implements both, and the branch
            // is fixed by the class, not the instance.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java)) {
                result.putParcelable("productDetailsToasterData", this.productDetailsToasterData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java)) {
                result.putSerializable("productDetailsToasterData", this.productDetailsToasterData as Serializable)
            } else {
                // Only reached when ProductDetailsToasterData implements neither interface, and it
                // then throws on every read.
                throw UnsupportedOperationException(
                    ProductDetailsToasterData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }
}
