/*
 * Holds the arguments of a SwatchRow call so the row can be drawn again by invoking this object
 * with a Composer.
 */
package ui.productdetails

import androidx.compose.runtime.Composer
import com.dralavia.sdk.internal.repository.ProductColorSwatch

class SwatchRowComposableWrapper(
    val swatches: List<ProductColorSwatch>,
    val selectedSwatch: ProductColorSwatch?,
    val selectionState: ColorSelectorData?,
    val selectable: Boolean,
    val onSwatchSelected: (ProductColorSwatch) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    // Recomposes the swatch row with the force bit set
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; the stored changed value is reused.
        SwatchRow(swatches, selectedSwatch, selectionState, selectable, onSwatchSelected, composer, changed or 1)
    }
}
