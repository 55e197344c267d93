/*
 * Navigation directions from discover to the categories screen, carrying one category under the
 * "category" key; a new bundle is built on each read of arguments.
 */
package discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.ProductCategory
import java.io.Serializable

data class DiscoverToCategories(
  public val category: ProductCategory,
) : NavDirections {
  public override val actionId: Int = R.id.discoverToCategories

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The class is checked at runtime, so a Parcelable category is stored as Parcelable, and
      // only otherwise as Serializable.
      if (Parcelable::class.java.isAssignableFrom(ProductCategory::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductCategory::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      } else {
        // Reading arguments throws if neither interface is implemented, so navigation fails at the
        // moment it reads this bundle.
        throw UnsupportedOperationException(ProductCategory::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun toString(): String = "DiscoverToCategories(category=" + category + ")"
}
