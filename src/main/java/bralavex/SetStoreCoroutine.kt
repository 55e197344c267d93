/*
 * Selects a store through the store fetcher, tracks it as a first selection or a change, then
 * sends Idle. A failed selection clears the searching flag and queues a retry.
 */
package bralavex

import bralavex.BralaVexViewModel.Idle
import bralavex.BralaVexViewModel.RetryEvent

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import kotlinx.coroutines.flow.firstOrNull
import app.repository.Result
import app.repository.Store

internal suspend fun setStoreCoroutine(viewModel: BralaVexViewModel, store: Store) {
    // Read before selectStore, so a null here means no store was held before this selection.
    val previousStore = viewModel.repository.stores.firstOrNull()

    val result = viewModel.storeFetcher.value.selectStore(store, false)

    if (result is Result.Success) {

            if (previousStore == null) {
                AnalyticsDispatcher.track(ScreenEvent.SelectStore(store = store), null)
            } else {
                AnalyticsDispatcher.track(ScreenEvent.ChangeStore(store = store), null)
            }

        viewModel.sendEvent(Idle)
    } else if (result is Result.Failure) {
        viewModel.isSearching = false
        viewModel.sendEvent(RetryEvent(SetStoreRetry(viewModel, store)))
    }
}
