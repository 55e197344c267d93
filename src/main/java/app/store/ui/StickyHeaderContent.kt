/*
 * Composes the sticky header as a column: store details, the option banner and an animated welcome
 * message, in that order. Content comes from the ViewState and WelcomeMessageState holders, and
 * clicks are sent to onEvent.
 */
package app.store.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkout.AlneToBanner
import bralavex.StoreDetails

// ── Section composables ───────────────────────────────────────────────────────

@Composable
internal fun StickyHeaderContent(
    state: State<ViewState>,
    context: Context,
    onEvent: (UiEvent) -> Unit,
    headerIndex: Int,
    welcomeState: State<WelcomeMessageState>,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Store details appear only when a store is set. The distance slot receives the opening
        // status text.
        state.value.store?.let {
            val openingTimes = it.getOpeningStatusText(context)
            // Handlers are remembered with onEvent as the key, so a new wrapper is built only when
            // onEvent changes.
            StoreDetails(
                storeName = it.name,
                isLocationVerified = state.value.isStoreVerified,
                city = it.region,
                distance = openingTimes,
                onClick = remember(onEvent) { EventHandler(onEvent) },
            )
        }
        // The banner is shown only when alneToState is non-null.
        state.value
            .alneToState
            ?.let {
                AlneToBanner(state = it, onClick = remember(onEvent) { EventForwarder(onEvent) })
            }
        // Visibility follows isVisible, which the view model sets from geofence entry, exit and
        // dismissal. The message fades, expands and slides in, and reverses these when it leaves.
        AnimatedVisibility(
            visible = welcomeState.value.isVisible,
            enter = fadeIn() + expandVertically() + slideInVertically(),
            exit = fadeOut() + shrinkVertically() + slideOutVertically(),
        ) {
            WelcomeMessageContent(onEvent = onEvent, state = welcomeState)
        }
    }
}
