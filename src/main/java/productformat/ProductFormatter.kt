package productformat

import android.content.Context
import app.config.SlSession
import com.dralavia.sdk.internal.repository.Product

/** The "category, size, colour" line under a product's name. */
object ProductFormatter {
    /**
     * The parts the product has, joined by ", "; the category only where the product details show
     * it. A product with none of them gives "".
     */
    fun formatDetails(context: Context, product: Product): String = listOfNotNull(
        product.topCategory?.name?.takeIf { SlSession.state.featureToggles.showCategoryInProductDetails },
        product.getSize().sizeName,
        product.colorName,
    ).joinToString(", ")
}
