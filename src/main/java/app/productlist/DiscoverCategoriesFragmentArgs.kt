/*
 * Reads the screen's required category from a navigation Bundle. The key "category" must be
 * present and its value non-null, otherwise IllegalArgumentException is thrown. ProductCategory
 * must be Parcelable or Serializable, otherwise UnsupportedOperationException is thrown.
 */
package app.productlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.ProductCategory
import java.io.Serializable

public data class DiscoverCategoriesFragmentArgs(
  public val category: ProductCategory,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DiscoverCategoriesFragmentArgs {
      // Uses this class's loader so the stored category can be unmarshalled as ProductCategory.
      bundle.setClassLoader(DiscoverCategoriesFragmentArgs::class.java.classLoader)
      val __category : ProductCategory?
      if (bundle.containsKey("category")) {
        if (Parcelable::class.java.isAssignableFrom(ProductCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductCategory::class.java)) {
          __category = bundle.get("category") as ProductCategory?
        } else {
          throw UnsupportedOperationException(ProductCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected separately from a missing key.
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return DiscoverCategoriesFragmentArgs(__category)
    }
  }
}
