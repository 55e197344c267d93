/*
 * Renders the scan row: the scan section's background image beside a label and body text taken
 * from string resources, with a tap handler built from the scan callbacks.
 */
package app.dorvatia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.config.InstantAppExploreConfiguration
import app.explore.ExploreAction
import com.hm.checkout.R
import m0.q0_2

internal class DorvaTiaItem(
    private val item: InstantAppExploreConfiguration,
    private val onScan: (q0_2) -> Unit,
    private val scanItem: q0_2,
    private val onDetails: (ExploreAction) -> Unit
) : LazyItemIntent {

    @Composable
    override fun LazyItemScope.Render() {
        val image = item.scanSection.backgroundImage
        val iconDescription = stringResource(R.string.sl_dorvaTia_scan_label)
        val title = stringResource(R.string.sl_dorvaTia_scan_text)
        // Keyed on all three inputs, so a new ScanTapAction is built only when one of them changes
        // between recompositions.
        val onClickIntent = remember(onScan, scanItem, onDetails) { ScanTapAction(onScan, scanItem, onDetails) }

        LabeledInfoRow(image, onClickIntent, labelText = iconDescription, bodyText = title)
    }
}
