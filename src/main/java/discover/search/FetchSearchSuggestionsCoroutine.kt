/*
 * Loads suggestions for a phrase from the products repository and writes the outcome into the view
 * model's state.
 */
package discover.search

import app.repository.Result

internal suspend fun DiscoverSearchViewModel.fetchSearchSuggestions(
    searchPhrase: String,
    existingSuggestions: List<String>?
) {
    val searchResult = searchService.getSearchSuggestions(searchPhrase)

    // Only apply if we are still in search mode
    if (uiState.value.searchState == SearchMode.SEARCH) {
        // The mode is checked after the request returns, so a reply that arrives once the screen
        // has left search mode is dropped.
        when (searchResult) {
            is Result.Success -> {
                mutableUiState.value = uiState.value.copy(
                    isLoading = false,
                    searchSuggestions = searchResult.value.items.ifEmpty {
                        // An empty reply keeps the earlier list: if "ab" yields nothing while
                        // ["abc"] is shown, ["abc"] stays.
                        existingSuggestions
                    }
                )
            }
            is Result.Failure -> {
                // A failure records the error and leaves any suggestions in place.
                mutableUiState.value = uiState.value.copy(
                    isLoading = false,
                    error = searchResult.error
                )
            }
        }
    }
}
