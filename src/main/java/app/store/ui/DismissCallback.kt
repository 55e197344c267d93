/*
 * Zero-argument callback that sends RetryAction to onEvent on each call.
 */
package app.store.ui

internal class DismissCallback(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(RetryAction)
    }
}
