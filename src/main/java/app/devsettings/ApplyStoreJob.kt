/*
 * Saves the edited store as a developer-settings override, replacing any existing override with
 * the same store id, and then emits ApplySucceeded. Any exception ends in ApplyFailed instead,
 * including a null coordinate that reaches the non-null assertions.
 */
package app.devsettings

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * ViewModel-level job: saves the current store as an override in the
 * active configuration, then emits the success or failure event.
 */
class ApplyStoreJob(
    private val viewModel: StoreSettingsViewModel,
    private val store: DeveloperSettingsStore,
) {

    suspend fun invokeSuspend() {

        try {
            val currentSettings = viewModel.storeCatalog.settings
            val safeSettings = currentSettings.first()

            // Replace or add the override for this store
            val updatedOverrides = safeSettings.storeOverrides.toMutableList()
            // Removing before adding keeps at most one override per store id. For example,
            // overrides for ids 3 and 7, applied with store 7, become id 3 plus a fresh id 7.
            updatedOverrides.removeAll { it.storeId == store.id }
            updatedOverrides.add(
                StoreOverride(
                    storeId = store.id,
                    name = store.name,
                    latitude = store.latitude!!,
                    longitude = store.longitude!!,
                    bopis = store.bopis,
                    boss = store.boss,
                )
            )

            viewModel.storeCatalog.updateDeveloperSettings(
                safeSettings.copy(storeOverrides = updatedOverrides)
            )

            viewModel.navigateTo(StoreSettingsViewModel.ViewEvent.ApplySucceeded)
        } catch (e: CancellationException) {
            // This is rethrown ahead of the general catch so that cancelling the launching scope
            // is not turned into an ApplyFailed event.
            throw e
        } catch (e: Exception) {
            viewModel.navigateTo(StoreSettingsViewModel.ViewEvent.ApplyFailed)
        }
    }
}
