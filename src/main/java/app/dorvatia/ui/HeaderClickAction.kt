/*
 * Click handler that, when invoked, forwards StoreListAction to the supplied callback.
 */
package app.dorvatia.ui

import app.explore.ExploreAction
import app.explore.StoreListAction

internal class HeaderClickAction(
    private val onClick: (ExploreAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(StoreListAction)
    }
}
