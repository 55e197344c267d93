/*
 * Draws the AlneToBanner for the given view option, with a click action built from the same option
 * and fragment.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.runtime.Composable
import alneto.ViewOption
import app.checkout.AlneToBanner

internal class DiscoverSearchBodyContent(private val state: ViewOption, private val fragment: DiscoverSearchFragment) {

    @Composable
    operator fun invoke() {
        AlneToBanner(
            state = state,
            onClick = DiscoverSearchClickAction(state, fragment)
        )
    }
}
