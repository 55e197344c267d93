/*
 * Turns a size click into a SizeSelected event carrying that size and sends it to the given event
 * handler.
 */
package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductSize
import productdetails.ProductDetailsEvent
import productdetails.SizeSelected

internal class SizeClickWrapper(
    private val onEvent: (ProductDetailsEvent) -> Unit,
) : (ProductSize) -> Unit {
    
    override fun invoke(size: ProductSize) {
        onEvent(SizeSelected(size = size))
    }
}
