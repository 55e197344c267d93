/*
 * Top composable for the screen. It wraps the body content in SlThemeContent so the banner is
 * drawn with that theme.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.runtime.Composable
import alneto.ViewOption
import theme.SlThemeContent

internal class DiscoverSearchRootContent(private val state: ViewOption, private val fragment: DiscoverSearchFragment) {

    @Composable
    operator fun invoke() {
        SlThemeContent {
            DiscoverSearchBodyContent(state, fragment)()
        }
    }
}
