/*
 * Fetches the "style with" products for a list of article numbers and publishes them to the view
 * model's uiState. On failure it logs and sets an empty list. On success it stores the raw
 * products on the view model, maps each one to a ProductStyleWith and replaces the list in one
 * update. run is a suspend function, and for each product it reads the global SlSession state and
 * the view model's preferences.
 */
package productdetails

import app.config.SlSession
import mapper.toLabels
import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.update
import timber.log.Timber
import ui.productdetails.ProductStyleWith

internal class UpdateStyleWithCoroutine(
    val viewModel: ProductDetailsViewModel, val articleNumbers: List<String>,
    val product: Product
) {
    suspend fun run() {
        val styleWithProducts =
            wrapApiCall { viewModel.productRepository.getProductsByArticleNumbers(articleNumbers) }
        when (styleWithProducts) {
            is Result.Failure -> {
                Timber.d(
                    "Failed to fetch StyleWith products for product with article number %s",
                    product.articleNo
                )
                // After a failure, an empty list replaces any earlier style-with entries rather
                // than keeping them.
                viewModel.uiState.update {
                    it.copy(styleWith = emptyList())
                }
            }
            is Result.Success -> {
                val productStyles = mutableListOf<ProductStyleWith>()

                // The raw list is stored before filtering, so it can hold products that are left
                // out of the UI list below.
                viewModel.styleWithProducts = styleWithProducts.value
                styleWithProducts.value.forEach { styleProduct ->
                    val articleNumber = styleProduct.articleNo
                    val image = styleProduct.coverImage()?.url
                    val name = styleProduct.name
                    // True only when the wishlist toggle is on, no session is active and the main
                    // product is not resale. It is passed as showWishlistButton and is the same
                    // for every item.
                    val isSessionActive =
                        SlSession.state.featureToggles.wishlist && !SlSession.isSessionActive && !product.isResaleItem
                    // This depends only on the main product's article number, so every entry gets
                    // the same value, which is passed as enableWishlistButton.
                    val shouldApplyPadding = !product.articleNo.isNullOrEmpty()


                    // Products with no article number or no cover image URL are skipped. For
                    // example, three fetched products with one image missing give two entries.
                    val productStyle = if (articleNumber != null && image != null) {
                        val isMemberOrder: Boolean =
                            viewModel.preferences.containsProduct(styleProduct)
                        ProductStyleWith(
                            articleNo = articleNumber,
                            imageUrl = image,
                            title = name,
                            originalPrice = styleProduct.originalPrice,
                            discountPrice = styleProduct.discountPrice,
                            discountLabel = null,
                            tags = styleProduct.tags.toLabels(),
                            tagLabelSecondary = null,
                            showWishlistButton = isSessionActive,
                            enableWishlistButton = shouldApplyPadding,
                            isWishlistItem = isMemberOrder
                        )
                    } else null

                    productStyle?.let {
                        productStyles.add(it)
                    }
                }
                // The whole list is published in one update after the loop, so observers never see
                // a partly built list.
                viewModel.uiState.update {
                    it.copy(styleWith = productStyles)
                }
            }
        }
    }
}
