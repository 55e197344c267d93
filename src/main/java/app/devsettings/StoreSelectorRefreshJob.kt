/*
 * Loads all stores from the primary repository. On success it replaces the selector's view state
 * with one DeveloperSettingsStore per result, mapping the pickup-in-store and ship-from-store
 * flags to bopis and boss. A failure is only logged and leaves the current list in place.
 */
package app.devsettings

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import app.repository.Result
import logging.ErrorReporter

/**
 * ViewModel-level job: replaces the state's store list by fetching the
 * stores from [StoreRepository.fetchStores].
 */
class StoreSelectorRefreshJob(private val viewModel: StoreSelectorViewModel) {

    suspend fun invokeSuspend() {
        val storesResult = viewModel.primaryRepository.getAllStores()
        if (storesResult is Result.Success) {
            viewModel.setViewState(
                StoreSelectorViewModel.ViewState(
                    stores = storesResult.value.map {
                        DeveloperSettingsStore(
                            id = it.id,
                            name = it.name,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            bopis = it.buyOnlinePickupInStoreEnabled,
                            boss = it.buyOnlineShipFromStoreEnabled
                        )
                    }
                )
            )
        } else if (storesResult is Result.Failure) {
            // An empty string is logged when the exception has no localized message. Result kinds
            // other than Success and Failure are ignored.
            ErrorReporter.d(
                storesResult.error.exception.localizedMessage
                    ?: ""
            )
        }
    }
}
