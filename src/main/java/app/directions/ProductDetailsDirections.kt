package app.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.hm.checkout.R

/**
 * Scanner to the product details of a scanned product; the destination reads the "navArgs" key.
 */
data class ProductDetailsDirections(
    val navArgs: ProductDetailsNavArgs
) : NavDirections {
    override val actionId: Int = R.id.scannerToProductDetails

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("navArgs", navArgs) }
}
