package explore

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.hm.checkout.R

/** Explore to the details of a product; the destination reads the "navArgs" key. */
data class ExploreToProductDetails(val navArgs: ProductDetailsNavArgs) : NavDirections {
    override val actionId: Int = R.id.exploreToProductDetails

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("navArgs", navArgs) }
}
