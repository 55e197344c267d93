/*
 * Places the title bar on a Material Surface, taking all of its data from the fragment.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class DiscoverSearchScreenContent(private val fragment: DiscoverSearchFragment) {

    @Composable
    operator fun invoke() {
        Surface {
            DiscoverSearchTitleContent(fragment)()
        }
    }
}
