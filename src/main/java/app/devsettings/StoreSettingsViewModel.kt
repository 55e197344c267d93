/*
 * Drives the store settings screen. Actions from the dispatcher are collected in the view-model
 * scope, and edit actions rewrite the store held in the view state. Apply and Reset hand the
 * current store to ApplyStoreJob or ResetStoreJob, which run in that scope and report back through
 * navigateTo and setViewState. Both repositories are created lazily on first use and are read by
 * those jobs through this view model. A pending-edit flag decides whether Apply does anything.
 */
package app.devsettings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.viewmodel2.StateViewModel
import app.common.ui.ViewAction as UiAction
import app.repository.DeveloperSettingsRepository
import app.repository.StoreRepository
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel for the per-store settings screen.
 *
 * Handles toggling BOPIS/BOSS, changing lat/lng, applying overrides,
 * and resetting a store back to its repository value.
 */
class StoreSettingsViewModel(app: Application) :
    StateViewModel<StoreSettingsViewModel.ViewState, StoreSettingsViewModel.ViewAction, StoreSettingsViewModel.ViewEvent>(
        initialState = StoreSettingsViewModel.ViewState(),
        app = app,
    ) {

    /** True only after the user makes an explicit edit via a toggle/lat/lng action. */
    private var hasPendingEdit: Boolean = false

    /**
     * Read by ResetStoreJob to reload a store; it is resolved from services on first access.
     */
    val storeSource: StoreRepository by lazy {
        services.storeRepository()
    }

    /**
     * Both jobs read and write the stored overrides through this repository.
     */
    val storeCatalog: DeveloperSettingsRepository by lazy {
        services.developerSettingsRepository()
    }

    init {
        viewActionDispatcher
            .onEach { action ->
                when (action) {
                    ViewAction.InitialLoadAction -> {
                        // Emits ApplyDismissed on initial load and changes no state.
                        navigateTo(ViewEvent.ApplyDismissed)
                    }

                    // Only the four edit actions write hasPendingEdit, and they only set it to
                    // true. After the first edit, every later Apply click saves again.
                    ViewAction.ApplyClickedAction -> {
                        // Only save if a toggle or lat/lng was actually changed.
                        if (hasPendingEdit) {
                            val currentStore = viewState.store
                            // These coordinate checks match the non-null assertions in
                            // ApplyStoreJob, so a store missing either coordinate is not saved and
                            // no event is sent. The job receives the store as it was at click
                            // time.
                            if (currentStore != null && currentStore.latitude != null && currentStore.longitude != null) {
                                viewModelScope.launch {
                                    ApplyStoreJob(this@StoreSettingsViewModel, currentStore).invokeSuspend()
                                }
                            }
                        }
                    }

                    ViewAction.ResetClickedAction -> {
                        val store = viewState.store
                        // Reset needs only a store in state, not a pending edit or coordinates.
                        if (store != null) {
                            viewModelScope.launch {
                                ResetStoreJob(this@StoreSettingsViewModel, store).invokeSuspend()
                            }
                        }
                    }

                    is ViewAction.LatitudeChangedAction -> {
                        // Unparseable text such as "abc", or an empty field, gives null and the
                        // action is dropped. Text such as "45.5" becomes 45.5.
                        val lat = action.value.toDoubleOrNull()
                        if (lat != null) {
                            val current = viewState.store
                            if (current != null) {
                                hasPendingEdit = true
                                // Every edit marks the name, so "Main" becomes "[CUSTOM]Main". A
                                // later edit leaves the name alone because the prefix is already
                                // there.
                                val updatedStore = current.copy(
                                    name = current.name.withCustomPrefix(),
                                    latitude = lat,
                                )
                                // Building a fresh ViewState also sets resetStore back to false.
                                setViewState(ViewState(store = updatedStore))
                            }
                        }
                    }

                    is ViewAction.LongitudeChangedAction -> {
                        // Parsed the same way as latitude. Invalid text is ignored and leaves
                        // hasPendingEdit unchanged.
                        val lng = action.value.toDoubleOrNull()
                        if (lng != null) {
                            val current = viewState.store
                            if (current != null) {
                                hasPendingEdit = true
                                val updatedStore = current.copy(
                                    name = current.name.withCustomPrefix(),
                                    longitude = lng,
                                )
                                setViewState(ViewState(store = updatedStore))
                            }
                        }
                    }

                    // Flips the flag from its current value, so two taps restore the original
                    // value. The name keeps its prefix, though, and the edit stays pending.
                    ViewAction.BopisToggledAction -> {
                        val current = viewState.store
                        if (current != null) {
                            hasPendingEdit = true
                            val updatedStore = current.copy(
                                name = current.name.withCustomPrefix(),
                                bopis = !current.bopis,
                            )
                            setViewState(ViewState(store = updatedStore))
                        }
                    }

                    ViewAction.BossToggledAction -> {
                        val current = viewState.store
                        if (current != null) {
                            hasPendingEdit = true
                            val updatedStore = current.copy(
                                name = current.name.withCustomPrefix(),
                                boss = !current.boss,
                            )
                            setViewState(ViewState(store = updatedStore))
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /** Prepends "[CUSTOM]" to the store name if not already present. */
    private fun String.withCustomPrefix(): String =
        if (startsWith("[CUSTOM]")) this else "[CUSTOM]$this"

    /** State of the store settings screen. */
    data class ViewState(
        val store: DeveloperSettingsStore? = null,
        val resetStore: Boolean = false,
    )

    /**
     * LatitudeChangedAction and LongitudeChangedAction carry raw text that the handlers parse; the
     * other actions carry no data.
     */
    sealed class ViewAction : UiAction {
        object InitialLoadAction : ViewAction()
        object ApplyClickedAction : ViewAction()
        object ResetClickedAction : ViewAction()
        class LatitudeChangedAction(val value: String) : ViewAction()
        class LongitudeChangedAction(val value: String) : ViewAction()
        object BopisToggledAction : ViewAction()
        object BossToggledAction : ViewAction()
    }

    /**
     * Sent through navigateTo: ApplyDismissed on initial load, ApplySucceeded and ApplyFailed from
     * ApplyStoreJob, and ResetStarted from ResetStoreJob before its reload.
     */
    sealed class ViewEvent : NavDestination {
        object ApplyDismissed : ViewEvent()
        object ApplySucceeded : ViewEvent()
        object ApplyFailed : ViewEvent()
        object ResetStarted : ViewEvent()
    }
}
