/*
 * Turns the store picker's view actions into navigation and background jobs. The constructor seeds
 * the base StateViewModel with an empty ViewState. The init block then starts collecting
 * viewActionDispatcher in viewModelScope and runs viewActionHandler for each action. Back taps and
 * store taps navigate at once with CloseEvent or StoreSelectedEvent, while OpenSettingsAction and
 * OpenMapAction each start a job in a new coroutine.
 */
package app.devsettings

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.basket3.NavDestination
import app.viewmodel2.StateViewModel
import app.common.ui.ViewAction as UiAction

/**
 * Developer settings view model that holds the available stores and reports the selected one.
 */
class StoreSelectorViewModel(app: Application) :
    StateViewModel<
            StoreSelectorViewModel.ViewState,
            StoreSelectorViewModel.StoreSelectorAction,
            StoreSelectorViewModel.StoreSelectorEvent>(
        ViewState(),
        app
    ) {

    /**
     * Both repositories are lazy, so services is asked for them only on first access, not when the
     * view model is built.
     */
    val primaryRepository by lazy {
        services.storeRepository()
    }

    val secondaryRepository by lazy {
        services.developerSettingsRepository()
    }

    // Handle actions from View
    private val viewActionHandler: suspend (StoreSelectorAction) -> Unit = { action ->
        when (action) {
            // The two navigation branches run inside the collector, so the next action waits until
            // navigateTo returns.
            LoadStoresAction -> {
                navigateTo(CloseEvent)
            }

            is StoreClickedAction -> {
                navigateTo(StoreSelectedEvent(action.store))
            }

            // The job branches launch a separate coroutine so the collector is not held up by the
            // job. Both coroutines are cancelled together with viewModelScope.
            OpenSettingsAction -> {
                viewModelScope.launch {
                    StoreSelectorResetJob(this@StoreSelectorViewModel).invokeSuspend()
                }
            }

            OpenMapAction -> {
                // This job is dispatched explicitly on Dispatchers.Main, while the reset job uses
                // the scope's default dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    StoreSelectorRefreshJob(this@StoreSelectorViewModel).invokeSuspend()
                }
            }

        }
    }

    /**
     * This block must stay after viewActionHandler. Kotlin runs property initializers and init
     * blocks in declaration order, so the handler is already set when collection starts.
     */
    init {
        // Handle actions triggered by VIEW
        viewActionDispatcher
            .onEach(viewActionHandler)
            .launchIn(viewModelScope)
    }

    /**
     * Events implement NavDestination so navigateTo can accept them; StoreSelectedEvent carries
     * the exact store instance from the tapped row.
     */
    sealed class StoreSelectorEvent : NavDestination
    object CloseEvent : StoreSelectorEvent()
    class StoreSelectedEvent(val store: DeveloperSettingsStore) : StoreSelectorEvent()
    object RefreshEvent : StoreSelectorEvent()

    sealed class StoreSelectorAction : UiAction
    object LoadStoresAction : StoreSelectorAction()
    class StoreClickedAction(val store: DeveloperSettingsStore) : StoreSelectorAction()
    object OpenSettingsAction : StoreSelectorAction()
    object OpenMapAction : StoreSelectorAction()

    /**
     * ViewState is what the screen reads. Its default empty list means no store rows are drawn
     * until a state holding stores replaces it.
     */
    data class ViewState(
        val stores: List<DeveloperSettingsStore> = listOf(),
    )
}
