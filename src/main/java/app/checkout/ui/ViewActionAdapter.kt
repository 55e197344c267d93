/*
 * Wraps the event sink as a no-argument callback that posts CancelEvent.
 */
package app.checkout.ui

internal class ViewActionAdapter(
    private val postViewAction: (CheckoutEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        postViewAction(CheckoutEvent.CancelEvent)
    }
}
