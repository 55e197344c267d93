/*
 * Fetches all stores, then publishes the list of countries and the stores of one country to the
 * state, showing the progress bar while the fetch runs. An empty match and a failed fetch both
 * hide the bar and queue a retry that calls showStoreDetails.
 */
package bralavex

import bralavex.BralaVexViewModel.AppCountry
import bralavex.BralaVexViewModel.RetryEvent

import app.repository.Result
import app.repository.Store

internal suspend fun setInitialStoreState(viewModel: BralaVexViewModel, selectedStore: Store?) {
    viewModel.state = viewModel.state.copy(showProgressBar = true)
    val result = viewModel.repository.getAllStores()
    if (result is Result.Success) {
        val stores = result.value
        // Stores in the selected store's country, or else in the first country listed
        val storesMatchingLocale = stores.filter {
            // The first country is found by distinctBy, e.g. stores in DE, FR, DE give DE; an
            // empty list matches nothing.
            it.countryCode == (selectedStore?.countryCode ?: stores.distinctBy { it.countryCode }.firstOrNull()?.countryCode)
        }
        if (storesMatchingLocale.isNotEmpty()) {
            // distinct drops repeated code and name pairs.
            val countries = stores.map { AppCountry(it.countryCode, it.country) }.distinct()
            viewModel.state = viewModel.state.copy(showProgressBar = false, selectedStore = selectedStore, countries = countries, stores = storesMatchingLocale)
        } else {
            viewModel.state = viewModel.state.copy(showProgressBar = false)
            viewModel.sendEvent(RetryEvent(InitialStateOnSuccess(viewModel, selectedStore)))
        }
    } else if (result is Result.Failure) {
        viewModel.state = viewModel.state.copy(showProgressBar = false)
        viewModel.sendEvent(RetryEvent(InitialStateOnError(viewModel, selectedStore)))
    }
}
