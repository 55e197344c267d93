/*
 * Wraps the explore composables in ProvideWindowInsets so the content below can read window
 * insets.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

@Composable
internal fun ExploreRootContent(fragment: ExploreFragment) {
    ProvideWindowInsets {
        ExploreScaffoldContent(fragment)
    }
}
