/*
 * Zero-argument callback that sends ReloadEvent to onEvent on each call.
 */
package app.store.ui

internal class EventHandler(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(ReloadEvent)
    }
}
