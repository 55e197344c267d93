/*
 * Navigation action from the search screen to product details. It carries ProductDetailsNavArgs in
 * a Bundle that is built anew on each read of arguments.
 */
package discover.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

data class DiscoverSearchToDiscoverProductDetails(
    val navArgs: ProductDetailsNavArgs
) : NavDirections {

    override val actionId: Int = R.id.discoverSearchToDiscoverProductDetails

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable, so a class implementing both is stored as
            // a Parcelable. The receiving side must read the same "navArgs" key.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                result.putParcelable("navArgs", this.navArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                result.putSerializable("navArgs", this.navArgs as Serializable)
            } else {
                // This is reached only if the args class implements neither interface, and
                // building the arguments then fails.
                throw UnsupportedOperationException(ProductDetailsNavArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
