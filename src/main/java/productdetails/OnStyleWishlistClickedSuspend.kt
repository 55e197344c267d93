/*
 * Adds the product to preferences, then resets the wishlist flag of the selected style-with entry
 * from what preferences now contain; a null product does nothing.
 */
package productdetails

import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.update
import ui.productdetails.ProductStyleWith

internal suspend fun OnStyleWishlistClickedSuspend(product: Product?, viewModel: ProductDetailsViewModel, selectedSwatch: ProductStyleWith):`Unit` {
    if (product == null) return
    viewModel.preferences.addProduct(product)

    viewModel.uiState.update {
        it.copy(
            styleWith = it.styleWith.map { style ->
                if (style == selectedSwatch) {
                    // Matching uses equality, so every entry equal to selectedSwatch gets the
                    // flag.
                    style.copy(isWishlistItem = viewModel.preferences.containsProduct(product))
                } else {
                    style
                }
            }
        )
    }
}
