package app.store.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import checkout.CoffeeCardScreen
import app.checkout.ui.CoffeeCardState

@Composable
internal fun LazyItemScope.ExploreSectionItemContent(
    onEvent: (UiEvent) -> Unit,
    state: State<CoffeeCardState>,
) {
    // remember keeps the same back and retry action instances across recompositions until onEvent
    // changes.
    CoffeeCardScreen(
        state.value,
        remember(onEvent) { CoffeeCardBackAction(onEvent) },
        remember(onEvent) { CoffeeCardRetryAction(onEvent) }
    )
}
