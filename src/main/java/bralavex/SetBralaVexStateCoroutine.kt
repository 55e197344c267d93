/*
 * Loads the stores of a picked country into the view-model state, keeping the store the repository
 * already holds only if it is in that country. A null result empties the list and queues a retry.
 */
package bralavex

import bralavex.BralaVexViewModel.AppCountry
import bralavex.BralaVexViewModel.RetryEvent

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun setBralaVexStateCoroutine(
    viewModel: BralaVexViewModel,
    pickerState: AppCountry
) {
    val previousStore = viewModel.repository.stores.firstOrNull()

    val storesInCountry = viewModel.getStoresInCountry(pickerState.countryCode)
    if (storesInCountry != null) {
        // For example, a held store in country FR and a picked FR keeps it, while a picked DE
        // clears it.
        viewModel.state = viewModel.state.copy(
            selectedStore = if (previousStore?.countryCode == pickerState.countryCode) previousStore else null,
            stores = storesInCountry
        )
    } else {
        viewModel.state =
            viewModel.state.copy(selectedStore = null, stores = emptyList())
        viewModel.sendEvent(RetryEvent(SetBralaVexStateRetry(viewModel, pickerState)))
    }

    // Cleared on both paths, so the flag set by SetBralaVexStateRetry never stays on.
    viewModel.isSearching = false
}
