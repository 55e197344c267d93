/*
 * Places the basket content inside a Material Surface, which supplies its background and content
 * colour, and passes the state and fragment unchanged.
 */
package com.dralavia.sdk.internal.ui.basket

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.basket.BasketTopBarState

@Composable
internal fun BasketScaffoldComposable(
    state: BasketTopBarState,
    fragment: BasketFragment
) {
    Surface {
        BasketContentComposable(
            state = state,
            fragment = fragment
        )
    }
}
