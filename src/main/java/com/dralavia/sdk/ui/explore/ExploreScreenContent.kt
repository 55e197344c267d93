/*
 * Reads the fragment's view model and feeds its state into ExploreScreen, passing postViewAction
 * so screen events return to the same view model.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.store.ui.ExploreScreen

@Composable
internal fun ExploreScreenContent(fragment: ExploreFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState
    val maxItems = viewModel.maxItems
    // maxItems is an optional resource id; when it is null, ExploreScreen gets a null painter.
    val maxItemsPainter: Painter? = maxItems?.let { painterResource(it) }
    val favoriteState = viewModel.favoriteState

    ExploreScreen(
        uiState,
        maxItemsPainter,
        favoriteState,
        viewModel.coffeeCardState,
        viewModel::postViewAction,
    )
}
