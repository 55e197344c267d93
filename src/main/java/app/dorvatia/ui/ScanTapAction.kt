/*
 * Tap handler that calls onScan with scanItem and then reports ShowDealsAction through onDetails,
 * so the scan callback always runs first.
 */
package app.dorvatia.ui

import app.explore.ExploreAction
import app.explore.ShowDealsAction
import m0.q0_2

internal class ScanTapAction(
    private val onScan: (q0_2) -> Unit,
    private val scanItem: q0_2,
    private val onDetails: (ExploreAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onScan(scanItem)
        onDetails(ShowDealsAction)
    }
}
