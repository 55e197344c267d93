/*
 * Handles a search submit after a 250 ms delay: a query equal to the latest phrase only switches
 * the mode to showing results, otherwise a valid query clears the list, resets paging and launches
 * SearchProductsCoroutine in the view model scope.
 */
package discover.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// UI Effects (coroutines)
internal class SearchButtonClickCoroutine(
    private val query: String,
    private val viewModel: DiscoverSearchViewModel
) {
    suspend fun run() {
        delay(250)
        if (query == viewModel.uiState.value.latestSearchPhrase) {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                searchState = SearchMode.DISPLAY_SEARCH_RESULT
            )
            return
        }
        if (viewModel.uiState.value.searchPhraseState != SearchInputState.VALID) return
        viewModel.mutableUiState.value =
            viewModel.uiState.value.copy(
                isLoading = true,
                searchState = SearchMode.DISPLAY_SEARCH_RESULT,
                products = emptyList()
            )
        viewModel.currentPage = 0
        viewModel.isInitialized = true
        // The search runs in its own coroutine on viewModelScope, so run returns without waiting
        // for results.
        viewModel.viewModelScope.launch {
            SearchProductsCoroutine(
                viewModel = viewModel,
                query = query,
                isSubmitted = false
            ).run()
        }
    }

}
