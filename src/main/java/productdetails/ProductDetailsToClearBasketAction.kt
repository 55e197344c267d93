/*
 * Navigation directions to the clear-basket destination. Each read of arguments builds a new
 * Bundle holding ClearBasketData under the "clearBasketData" key.
 */
package productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import com.hm.checkout.R
import java.io.Serializable

public data class ProductDetailsToClearBasket(
    public val clearBasketData: ClearBasketData
) : NavDirections {
    public override val actionId: Int = R.id.productDetailsToClearBasket

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()

            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // a parcel. The test is on the class, so every instance takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                result.putParcelable("clearBasketData", this.clearBasketData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ClearBasketData::class.java)) {
                result.putSerializable("clearBasketData", this.clearBasketData as Serializable)
            } else {
                // Reached only if ClearBasketData implements neither interface, and then on every
                // read of arguments.
                throw UnsupportedOperationException(
                    ClearBasketData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }
}
