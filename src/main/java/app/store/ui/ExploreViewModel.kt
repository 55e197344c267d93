/*
 * Holds a StaticExploreState flow that follows the store repository. Each emitted store replaces
 * the whole state with a fresh one, so every field except selectedStore returns to its default.
 */
package app.store.ui

import android.app.Application
import app.ui.collectFlow
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class ExploreViewModel(app: Application) : BaseViewModel(app) {

    val uiState = MutableStateFlow(StaticExploreState())
    /**
     * Returns the same flow object as uiState, not a snapshot.
     */
    val currentState get() = uiState

    /**
     * Resolved on first access, which happens in init.
     */
    private val storeRepository by lazy { services.storeRepository() }

    init {
        collectFlow(storeRepository.stores) { store ->
            uiState.value = StaticExploreState(selectedStore = store)
        }
    }
}
