/*
 * Zero-argument callback that sends RefreshAction to the wrapped handler when invoked.
 */
package app.store.ui

internal class ExploreRefreshTrigger(
    private val onRefresh: (UiEvent) -> Unit,
) : () -> Unit {
    override fun invoke() = onRefresh(RefreshAction)
}
