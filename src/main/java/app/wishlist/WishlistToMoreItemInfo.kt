/*
 * Navigation direction to the more-info screen that carries one product as its argument.
 */
package app.wishlist

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.Product

import java.io.Serializable

data class WishlistToMoreItemInfo(
    val product: Product
) : NavDirections {

    override val actionId: Int = R.id.wishlistToMoreItemInfo

    /**
     * Builds a new Bundle on each read. The product goes under key "product", as a Parcelable when
     * Product implements it, otherwise as a Serializable.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                putParcelable("product", this@WishlistToMoreItemInfo.product as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                putSerializable("product", this@WishlistToMoreItemInfo.product as Serializable)
            } else {
                // Reached when Product implements neither interface, so reading arguments, and any
                // navigation with this direction, fails.
                throw UnsupportedOperationException(
                    "${Product::class.java.getName()} " +
                    "must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
}
