/*
 * Wraps a swatch and a callback as a no-argument click action that reports that swatch.
 */
package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductColorSwatch

class SwatchSelectAction(
    private val onSelect: (ProductColorSwatch) -> Unit,
    private val swatch: ProductColorSwatch
) : () -> Unit {
    override fun invoke() {
        onSelect(swatch)
    }
}
