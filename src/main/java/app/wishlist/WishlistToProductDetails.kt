/*
 * Navigation direction to product details that carries ProductDetailsNavArgs as its only argument.
 */
package app.wishlist

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs

import java.io.Serializable

data class WishlistToProductDetails(
    val navArgs: ProductDetailsNavArgs
) : NavDirections {

    override val actionId: Int = R.id.wishlistToProductDetails

    /**
     * Builds a fresh Bundle on every read and stores navArgs under key "navArgs". It uses
     * Parcelable when ProductDetailsNavArgs implements it and falls back to Serializable.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                putParcelable("navArgs", this@WishlistToProductDetails.navArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                putSerializable("navArgs", this@WishlistToProductDetails.navArgs as Serializable)
            } else {
                // Thrown when ProductDetailsNavArgs implements neither interface, so every read of
                // arguments fails.
                throw UnsupportedOperationException(
                    "${ProductDetailsNavArgs::class.java.getName()} " +
                    "must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
}
