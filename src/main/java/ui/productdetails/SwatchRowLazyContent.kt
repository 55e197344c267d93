/*
 * Fills a lazy list with one item per colour swatch and hands each item's UI to SwatchItemContent,
 * together with the stored selection data and callback.
 */
package ui.productdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dralavia.sdk.internal.repository.ProductColorSwatch

class SwatchRowLazyContent(
    val swatches: List<ProductColorSwatch>,
    val selectedSwatch: ProductColorSwatch?,
    val selectionState: ColorSelectorData?,
    val selectable: Boolean,
    val onSwatchSelected: (ProductColorSwatch) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val swatches = swatches
        // The items have no key, so they are identified by position and their state follows the
        // index if swatches are reordered; ListIndexLambda derives the contentType per index.
        lazyListScope.items(
            count = swatches.size,
            key = null,
            contentType = ListIndexLambda(swatches),
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                SwatchItemContent(swatches, selectedSwatch, selectionState, selectable, swatches, onSwatchSelected),
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
