/*
 * Click handler that, when invoked, forwards MapAction to the supplied callback.
 */
package app.dorvatia.ui

import app.explore.ExploreAction
import app.explore.MapAction

internal class DetailsTapAction(
    private val onClick: (ExploreAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(MapAction)
    }
}
