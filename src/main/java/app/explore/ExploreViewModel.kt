/*
 * Drives the explore screen. It merges the store repository's stores flow, the list scroll state
 * and the session configuration into one ViewState flow, and turns each view action into a
 * navigation destination. Every update copies the current state, so fields set from one source
 * survive updates from another.
 */
package app.explore

import android.app.Application
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.config.SlSession
import app.repository.StoreRepository
import app.ui.collectFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ExploreViewModel(private val app: Application) :
    BaseViewModel<ExploreAction, ExploreDestination>(app) {
    private val storeRepository: StoreRepository by lazy {
        dependencies.storeRepository()
    }
    val stateFlow = MutableStateFlow(ViewState())
    var listStateFlow = MutableStateFlow(LazyListState())
    val viewState = stateFlow

    init {
        // A null store leaves the previous store state in place rather than resetting it to
        // NoStore.
        collectFlow(storeRepository.stores) { store ->
            if (store != null) {
                stateFlow.value = stateFlow.value.copy(
                    storeState = StoreState.Available(
                        storeName = store.name,
                        storeRegion = store.region,
                        storeOpeningHours = store.getOpeningStatusText(app)
                    )
                )
            }
        }
        collectFlow(listStateFlow) { lazyListState ->
            stateFlow.value = stateFlow.value.copy(lazyListState = lazyListState)
        }
        // Read once at construction from the session; later session changes are not read again
        // here.
        viewState.value = viewState.value.copy(
            config = SlSession.state.basketState,
            logotypeResource = SlSession.state.textConfiguration.logotype
        )
        // Collects every posted action for the life of viewModelScope, and each action emits its
        // destination through navigateTo.
        viewActions.onEach(this::handleViewAction).launchIn(viewModelScope)
    }

    private suspend fun handleViewAction(action: ExploreAction) {
        when (action) {
            is StoreListAction -> navigateTo(StoreListDestination)
            is ShowDealsAction -> navigateTo(ShowDealsDestination)
            is MapAction -> navigateTo(MapDestination)
            is ActionViewAction -> navigateTo(ActionDestination(action.action))
        }
    }
}
