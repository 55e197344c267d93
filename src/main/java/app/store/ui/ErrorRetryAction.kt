/*
 * Zero-argument callback that sends BackAction to onAction on each call.
 */
package app.store.ui

internal class ErrorRetryAction(private val onAction: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(BackAction)
    }
}
