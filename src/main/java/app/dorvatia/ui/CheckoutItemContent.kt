/*
 * Renders the download section of a checkout list item, giving DownloadSection a click handler
 * that reports MapAction through onDetails.
 */
package app.dorvatia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.config.InstantAppExploreConfiguration
import app.explore.ExploreAction

internal class CheckoutItemContent(
    private val item: InstantAppExploreConfiguration,
    private val onDetails: (ExploreAction) -> Unit
) : LazyItemIntent {

    @Composable
    override fun LazyItemScope.Render() {
        // A null downloadSection means nothing is emitted for this item.
        item.downloadSection?.let {
            // Keyed on onDetails, so the handler is rebuilt only when that callback changes.
            val onClickIntent = remember(onDetails) { DetailsTapAction(onDetails) }
            DownloadSection(it, onClickIntent)
        }
    }
}
