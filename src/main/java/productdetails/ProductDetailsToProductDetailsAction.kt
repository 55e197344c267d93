/*
 * Navigation directions from product details to another product-details destination. They put
 * ProductDetailsNavArgs under "navArgs", the key that ProductDetailsFragmentArgs.fromBundle reads
 * back.
 */
package productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.hm.checkout.R
import java.io.Serializable

public data class ProductDetailsToProductDetails(
    public val navArgs: ProductDetailsNavArgs
) : NavDirections {
    public override val actionId: Int = R.id.productDetailsToProductDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()

            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // a parcel. The choice depends only on the class.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                result.putParcelable("navArgs", this.navArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                result.putSerializable("navArgs", this.navArgs as Serializable)
            } else {
                // Thrown on every read of arguments when ProductDetailsNavArgs implements neither
                // interface.
                throw UnsupportedOperationException(
                    ProductDetailsNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }
}
