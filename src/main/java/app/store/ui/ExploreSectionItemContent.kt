package app.store.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.checkout.ui.CoffeeCard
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

/** The coffee card entry: the stamp card, enabled, its tap opening the card, its retry loading it again. */
@Composable
private fun CoffeeCardScreen(state: CoffeeCardState, onClick: () -> Unit, onRetry: () -> Unit) =
    CoffeeCard(state, onClick, onRetry, enabled = true, selected = false)
