/*
 * Zero-argument callback that sends ClearSearchAction to onAction on each call.
 */
package app.store.ui

internal class ActionWrapper(private val onAction: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(ClearSearchAction)
    }
}
