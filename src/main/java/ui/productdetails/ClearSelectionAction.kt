/*
 * Callable object that, when invoked, sends the CloseClicked event to the supplied event handler.
 */
package ui.productdetails

import productdetails.CloseClicked
import productdetails.ProductDetailsEvent

internal class ClearSelectionAction(
    private val onEvent: (ProductDetailsEvent) -> Unit,
) : () -> Unit {
    
    override fun invoke() {
        onEvent(CloseClicked)
    }
}
