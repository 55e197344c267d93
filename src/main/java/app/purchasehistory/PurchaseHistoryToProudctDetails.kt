/*
 * Navigation action from purchase history to product details. Each read of arguments builds a new
 * Bundle with navArgs under the key "navArgs", stored as Parcelable or else as Serializable. If
 * ProductDetailsNavArgs implements neither, reading arguments throws
 * UnsupportedOperationException.
 */
package app.purchasehistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

public data class PurchaseHistoryToProudctDetails(
  public val navArgs: ProductDetailsNavArgs,
) : NavDirections {
  override public val actionId: Int = R.id.purchaseHistoryToProudctDetails

  @Suppress("CAST_NEVER_SUCCEEDS")
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
        result.putParcelable("navArgs", this.navArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
        result.putSerializable("navArgs", this.navArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
