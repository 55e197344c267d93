/*
 * Navigation action from the categories screen to product details. Its arguments Bundle holds
 * navArgs under the key "navArgs", and actionId selects the destination action.
 */
package app.productlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

public data class DiscoverCategoriesToDiscoverProductDetails(
  public val navArgs: ProductDetailsNavArgs,
) : NavDirections {
  public override val actionId: Int = R.id.discoverCategoriesToDiscoverProductDetails

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both interfaces is stored with
      // putParcelable. A type that implements neither throws on every read of arguments.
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
