/*
 * Places the explore screen content on a Material Surface, which supplies its background and
 * content color.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun ExploreScaffoldContent(fragment: ExploreFragment) {
    Surface {
        ExploreScreenContent(fragment)
    }
}
