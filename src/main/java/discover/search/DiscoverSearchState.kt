/*
 * Immutable snapshot of the search screen's UI; each change copies it into the view model's state
 * flow.
 */
package discover.search

import app.repository.FetchFailure
import com.dralavia.sdk.internal.repository.Product
import model.WishlistItem

/**
 * The defaults are the cleared screen that resetState restores. A null searchSuggestions means no
 * suggestions are loaded, which SearchPhraseObserver treats as still loading.
 */
internal data class DiscoverSearchState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val searchState: SearchMode = SearchMode.SEARCH,
    val searchSuggestions: List<String>? = null,
    val latestSearchSuggestions: List<String>? = null,
    val searchPhraseState: SearchInputState = SearchInputState.EMPTY,
    val latestSearchPhrase: String = "",
    val products: List<Product> = emptyList(),
    val wishlist: List<WishlistItem> = emptyList(),
    val error: FetchFailure? = null
)
