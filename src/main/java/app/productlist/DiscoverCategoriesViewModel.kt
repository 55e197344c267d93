/*
 * Loads products for the current category in pages of 75 and publishes them, together with the
 * wishlist items, through a StateFlow of DiscoverCategoriesState. A store change reloads from the
 * first page. handleBack moves up the stack of parent categories and reloads, or emits an event
 * when that stack is empty. Calls to fetchProducts share pageOffset, hasMoreProducts and fetchJob,
 * and each call cancels the previous job.
 */
package app.productlist

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.flow.eventFlow
import app.repository.ProductsRepository
import app.repository.Result
import app.repository.StoreRepository
import app.repository.WishlistRepository
import app.ui.collectFlow
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DiscoverCategoriesViewModel(application: Application) : BaseViewModel(application) {

    private val productRepository: ProductsRepository by lazy { services.productsRepository() }
    val shopRepository: StoreRepository by lazy { services.storeRepository() }
    val wishlistRepository: WishlistRepository by lazy { services.wishlistRepository() }
    private var fetchJob: Job? = null
    private var pageOffset = 0
    internal var hasMoreProducts = true

    internal val _uiState = MutableStateFlow(DiscoverCategoriesState())
    val uiState: StateFlow<DiscoverCategoriesState> = _uiState
    private val _events = eventFlow<Unit>()
    val events = _events
    val selectedShopState = shopRepository.getStoreState()

    init {
        // Observe selected shop changes
        collectFlow(shopRepository.stores) {
            // Reloads only once a category is set. The list is cleared first so the first page is
            // not merged with the products already shown.
            if (_uiState.value.currentCategory.name.isBlank().not()) {
                _uiState.value = _uiState.value.copy(products = emptyList())
                fetchProducts(true)
            }
        }

        collectFlow(wishlistRepository.wishlistStateFlow) {
            _uiState.value = _uiState.value.copy(wishlist = it?.items ?: emptyList())
        }
    }

    fun fetchProducts(isInitialFetch: Boolean) {

        if (isInitialFetch) {
            pageOffset = 0
            hasMoreProducts = true
        }
        // Cancelling the earlier load stops it from advancing pageOffset while the new load starts
        // from the offset set above.
        fetchJob?.cancel()

        // Set before the launch, so the scroll listener sees the load at once and starts no other.
        _uiState.value = _uiState.value.copy(
            isLoading = isInitialFetch, isLoadingMore = !isInitialFetch, error = null
        )
        fetchJob = viewModelScope.launch {
            // Pages are fetched until at least 8 new distinct products arrive or no pages remain.
            // For example, with 40 products shown and a page that adds only 5 after duplicates are
            // removed, 45 is below the target of 48, so another page of 75 is requested.
            var accumulatedResults = _uiState.value.products
            val previousProductCount = accumulatedResults.size
            var hasMetTarget = false
            while (hasMoreProducts && !hasMetTarget) {
                val category = _uiState.value.currentCategory
                val result = withContext(Dispatchers.IO) {
                    productRepository.fetchByCategory(category.code, "75", pageOffset.toString())
                }

                when (result) {
                    is Result.Success -> {
                        val newResults = result.value.results
                        pageOffset += 75
                        // With totalCount 160, the offset goes 75, 150, 225, so loading stops
                        // after the third page.
                        hasMoreProducts = pageOffset < result.value.totalCount

                        // Filter out duplicates based on article number
                        accumulatedResults = (accumulatedResults + newResults).distinctBy { it.articleNo }

                        hasMetTarget = accumulatedResults.size >= previousProductCount + 8
                    }
                    is Result.Failure -> {
                        // On failure the loop stops, but the products gathered so far are still
                        // published below with both loading flags cleared.
                        _uiState.value = _uiState.value.copy(
                            error = result.error
                        )
                        break
                    }
                }
            }

            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isLoadingMore = false,
                products = accumulatedResults
            )
        }

    }

    /**
     * Returns to the last parent category and reloads from the first page. At the top level it
     * signals the screen through events instead.
     */
    fun handleBack() {
        val state = _uiState.value
        if (state.parentsCategories.isNotEmpty()) {
            _uiState.value = state.copy(
                currentCategory = state.parentsCategories.last(),
                parentsCategories = state.parentsCategories.dropLast(1),
                products = emptyList(),
                isLoading = false,
                isLoadingMore = false,
                error = null
            )
            fetchProducts(isInitialFetch = true)
        } else {
            _events.tryEmit(Unit)
        }
    }
}
