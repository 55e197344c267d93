/*
 * Zero-argument callback that sends OpenCartAction to onEvent on each call.
 */
package app.store.ui

internal class EventForwarder(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(OpenCartAction)
    }
}
