/*
 * Holds the search screen's state in one StateFlow and updates it from four sources: store
 * changes, suggestion phrases, requests for more results and the wishlist. Phrases and result
 * requests arrive as events on shared flows. SearchPhraseObserver and ResultsRefreshObserver
 * handle them and write back into mutableUiState. The three repositories are obtained lazily from
 * services on first use.
 */
package discover.search

import android.app.Application
import app.config.SlSession
import app.flow.eventFlow
import app.repository.ProductsRepository
import app.repository.StoreRepository
import app.repository.WishlistRepository
import app.ui.collectFlow
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class DiscoverSearchViewModel(
    application: Application
) : BaseViewModel(application) {

    var currentPage = 0

    val searchService: ProductsRepository by lazy { services.productsRepository() }
    val productService: StoreRepository by lazy { services.storeRepository() }
    val settingsService: WishlistRepository by lazy { services.wishlistRepository() }

    private val wishlistState = settingsService.wishlistStateFlow

    val mutableUiState = MutableStateFlow(DiscoverSearchState())
    val uiState: StateFlow<DiscoverSearchState> = mutableUiState

    val searchPhraseFlow = eventFlow<String>()
    private val searchSuggestionsFlow = searchPhraseFlow.asSharedFlow()

    val searchResultsFlow = eventFlow<Unit>()
    val searchResultsFlowResult = searchResultsFlow.asSharedFlow()

    val isLoadingEnabled = SlSession.state.featureToggles.plpShop

    val selectedStore = productService.stores

    /** The shop-local (AlneTo) option the banner shows. */
    val shopState = productService.getStoreState()

    /**
     * ResultsRefreshObserver does nothing while this is false; it starts true.
     */
    var isInitialized = true

    init {
        // When stores emits while results are listed, the results, latest phrase and latest
        // suggestions are cleared and the screen returns to search mode. With no results listed,
        // nothing changes.
        collectFlow(productService.stores) {
            if (uiState.value.products.isNotEmpty()) {
                mutableUiState.value = uiState.value.copy(
                    searchState = SearchMode.SEARCH,
                    latestSearchSuggestions = null,
                    latestSearchPhrase = "",
                    products = emptyList()
                )
            }
        }

        // INIT FLOWS
        collectFlow(searchResultsFlowResult, ResultsRefreshObserver(this))
        collectFlow(searchSuggestionsFlow, SearchPhraseObserver(this))

        // A null wishlist is stored as an empty list.
        collectFlow(wishlistState) {
            mutableUiState.value = uiState.value.copy(
                wishlist = it?.items ?: emptyList()
            )
        }
    }

    /**
     * Replaces the whole state with defaults, which also sets the mode back to SEARCH so phrase
     * events are handled again.
     */
    fun resetState() {
        mutableUiState.value = DiscoverSearchState()
    }
}
