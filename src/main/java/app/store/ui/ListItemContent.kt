/*
 * Top bar whose navigation is shown only when showProfile is true. A navigation click sends
 * ClearSearchAction through ActionWrapper.
 */
package app.store.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import app.sheet.TopBar

@Composable
internal fun ListItemContent(
    painter: Painter?,
    onClick: (UiEvent) -> Unit,
    state: State<ViewState>
) {
    // Reading state.value here makes the bar recompose when the state changes.
    TopBar(
        null,
        showNavigation = state.value.showProfile,
        icon = painter,
        onNavigationClick = ActionWrapper(onClick)
    )
}
