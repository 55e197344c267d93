package app.store.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.checkout.ui.CoffeeCardState
import kotlinx.coroutines.flow.StateFlow

/**
 * The explore screen: the top bar, then either the error content (retry) or one list with the
 * store header (store, shop-local banner, welcome message) pinned on top, the coffee card for
 * verified users, the explore sections (a section's row pages on scroll) and the local items. Every user action goes to [onEvent].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ExploreScreen(
    uiState: StateFlow<ViewState>,
    painter: Painter?,
    favoriteState: StateFlow<WelcomeMessageState>,
    coffeeCardState: StateFlow<CoffeeCardState>,
    onEvent: (UiEvent) -> Unit,
) {
    val state = uiState.collectAsState()
    val welcomeState = favoriteState.collectAsState()
    val coffeeCard = coffeeCardState.collectAsState()
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxSize()) {
        ListItemContent(painter, onEvent, state)
        if (state.value.error != null) {
            ErrorContent(ErrorRetryAction(onEvent))
            return@Column
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            stickyHeader {
                StickyHeaderContent(state, context, onEvent, 0, welcomeState)
            }
            // The coffee card entry only for verified users.
            if (state.value.isCoffeeCardEnabled && state.value.isUserVerified) {
                item { ExploreSectionItemContent(onEvent, coffeeCard) }
            }
            items(state.value.sections, key = { it.id }) { section ->
                ExploreSectionContent(section, state, onEvent)
            }
            items(state.value.localContentItems) { item ->
                SearchBarContent(item, remember(onEvent) { SearchQueryHandler(onEvent) })
            }
            items(state.value.localMenuItems) { item ->
                SectionHeader(item)
            }
            if (state.value.isLoading) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}
