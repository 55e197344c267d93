/*
 * Loads colors and sizes, publishes distinct imaged color swatches as available colors, then
 * updates sizes.
 */
package productdetails

import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.update

internal suspend fun OnViewCreatedSuspend(viewModel: ProductDetailsViewModel, product: Product):`Unit` {
    viewModel.fetchColorsAndSizes(product)
    // distinct runs before the filter, dropping duplicate swatches from products sharing a color.
    val swatches = viewModel.products.map { it.getColorSwatch(viewModel.colorType) }.distinct()
        .filter { !it.imageUrl.isNullOrEmpty() }
    // Only offer the colors when the current product is one of them
    val colors = if (swatches.any { it.articleNo == product.articleNo }) swatches else emptyList()

    viewModel.uiState.update {
        it.copy(colorsState = ColorsState.Available(colors))
    }
    viewModel.updateSizes(product)
}
