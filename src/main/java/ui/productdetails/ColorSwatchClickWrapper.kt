/*
 * Adapts a product-details event handler into a swatch click callback: each swatch it is invoked
 * with is wrapped in ColorSelected and forwarded to that handler.
 */
package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductColorSwatch
import productdetails.ColorSelected
import productdetails.ProductDetailsEvent

internal class ColorSwatchClickWrapper(
    private val onSwatchSelected: (ProductDetailsEvent) -> Unit,
) : (ProductColorSwatch) -> Unit {
    
    override fun invoke(swatch: ProductColorSwatch) {
        onSwatchSelected(ColorSelected(swatch))
    }
}
