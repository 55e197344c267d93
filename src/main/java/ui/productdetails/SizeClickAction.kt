/*
 * Zero-argument callback bound to one size, passing that fixed size to onSizeSelected each time it
 * runs.
 */
package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductSize

internal class SizeClickAction(
    private val onSizeSelected: (ProductSize) -> Unit,
    private val size: ProductSize,
) : () -> Unit {
    
    override fun invoke() {
        onSizeSelected(size)
    }
}
