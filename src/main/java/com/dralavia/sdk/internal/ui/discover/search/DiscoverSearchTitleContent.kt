/*
 * Draws the top bar with a localized title. The navigation button shows only while the view
 * model's isLoadingEnabled is true, and clicking it opens settings.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.runtime.Composable
import com.hm.checkout.R
import app.sheet.TopBar

internal class DiscoverSearchTitleContent(private val fragment: DiscoverSearchFragment) {

    @Composable
    operator fun invoke() {
        TopBar(
            title = fragment.requireContext().getString(R.string.sl_discover_title_label),
            showNavigation = fragment.viewModel.isLoadingEnabled,
            onNavigationClick = DiscoverSearchNavigationAction
        )
    }
}
