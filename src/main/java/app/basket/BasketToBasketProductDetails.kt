/*
 * Navigation action toward product details that packs its single argument into a fresh Bundle
 * under "navArgs" whenever arguments is read.
 */
package app.basket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import java.io.Serializable

internal data class BasketToBasketProductDetails(
    val navArgs: ProductDetailsNavArgs
) : NavDirections {
    /**
     * Resolved from the checkout module's R class; the navigation graph finds the action by this
     * id.
     */
    override val actionId: Int = com.hm.checkout.R.id.basketToBasketProductDetails
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checks the declared class, not the instance, so the branch is fixed per type and
            // Parcelable wins over Serializable.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                bundle.putParcelable("navArgs", navArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductDetailsNavArgs::class.java)) {
                bundle.putSerializable("navArgs", navArgs as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ProductDetailsNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }
}
