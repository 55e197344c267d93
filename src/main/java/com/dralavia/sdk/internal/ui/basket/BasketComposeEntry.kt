/*
 * Wraps the basket top bar in the SlThemeContent theme and hands the state and fragment unchanged
 * to BasketScaffoldComposable.
 */
package com.dralavia.sdk.internal.ui.basket

import androidx.compose.runtime.Composable
import app.basket.BasketTopBarState
import theme.SlThemeContent

@Composable
internal fun BasketComposeEntry(
    state: BasketTopBarState,
    fragment: BasketFragment
) {
    SlThemeContent {
        BasketScaffoldComposable(
            state = state,
            fragment = fragment
        )
    }
}
