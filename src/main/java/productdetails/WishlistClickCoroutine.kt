/*
 * When there is a product in the current UI state, it is added through preferences; with no
 * product, nothing happens.
 */
package productdetails

import kotlinx.coroutines.CoroutineScope

class WishlistClickCoroutine(
    private val viewModel: ProductDetailsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val product = viewModel.uiState.value.product
        if (product != null) {
            viewModel.preferences.addProduct(product)
        }
    }
}
