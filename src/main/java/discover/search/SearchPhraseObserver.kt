/*
 * Reacts to each emitted phrase by classifying its length and updating the phrase state. It then
 * either fetches suggestions or clears them, but only while the screen is in search mode.
 */
package discover.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SearchPhraseObserver(
    private val viewModel: DiscoverSearchViewModel
) : (String) -> Unit {

    override fun invoke(searchPhrase: String) {
        val searchInputState: SearchInputState =
            when{
                // An empty phrase is EMPTY, "a" is TOO_FEW_CHARACTERS, and "ab" or longer is
                // VALID.
                searchPhrase.isEmpty() -> SearchInputState.EMPTY
                searchPhrase.length <= 1 -> SearchInputState.TOO_FEW_CHARACTERS
                else -> SearchInputState.VALID
            }

        if (viewModel.uiState.value.searchState == SearchMode.SEARCH){
            // Loading is shown only when no suggestions are listed yet, so existing ones stay
            // visible during a new fetch.
            viewModel.mutableUiState.value = viewModel.uiState.value.copy(
                isLoading = viewModel.uiState.value.searchSuggestions == null,
                searchPhraseState = searchInputState
            )
            if (searchInputState == SearchInputState.VALID){
                // These are captured before the fetch so that an empty reply can fall back to
                // them.
                val existingItems = viewModel.uiState.value.searchSuggestions
                viewModel.viewModelScope.launch {
                    viewModel.fetchSearchSuggestions(searchPhrase, existingItems)
                }
            } else {
                viewModel.mutableUiState.value = viewModel.uiState.value.copy(
                    isLoading = false,
                    searchSuggestions = null
                )
            }
        }
    }
}
