/*
 * Zero-argument callback that sends OpenSearchAction to the wrapped handler when invoked.
 */
package app.store.ui

internal class ExploreActionTrigger(
    private val onAction: (UiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(OpenSearchAction)
}
