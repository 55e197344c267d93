/*
 * Clears every store override, not only the one for this store, then emits ResetStarted and
 * reloads the store from the store repository. If the repository returns a store, its fields are
 * copied onto the current view-state store, and the state is replaced with resetStore set to true.
 * If it returns null, the view state is left as it was.
 */
package app.devsettings

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.flow.first

/**
 * ViewModel-level job: removes all store overrides from the active configuration,
 * and reloads the store from the underlying repository.
 */
class ResetStoreJob(
    private val viewModel: StoreSettingsViewModel,
    private val store: DeveloperSettingsStore,
) {

    suspend fun invokeSuspend() {
        val currentSettings = viewModel.storeCatalog.settings
        val safeSettings = currentSettings.first()

        val updatedOverrides = emptyList<StoreOverride>()

        viewModel.storeCatalog.updateDeveloperSettings(
            safeSettings.copy(storeOverrides = updatedOverrides)
        )

        viewModel.navigateTo(StoreSettingsViewModel.ViewEvent.ResetStarted)

        // Reload store from repository
        val result = viewModel.storeSource.getStore(store.id)
        if (result != null) {
            // This is null if the screen holds no store at this point, so the new state then
            // carries no store.
            val resetState = viewModel.viewState.store?.copy(
                id = result.id,
                name = result.name,
                latitude = result.latitude,
                longitude = result.longitude,
                bopis = result.buyOnlinePickupInStoreEnabled,
                boss = result.buyOnlineShipFromStoreEnabled
            )
            viewModel.setViewState(
                StoreSettingsViewModel.ViewState(
                    store = resetState,
                    resetStore = true
                )
            )
        }
    }

}
