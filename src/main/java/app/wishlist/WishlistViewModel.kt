/*
 * Keeps the wishlist screen's state and top-bar filters as state flows fed by the wishlist
 * repository, the store list and the store verifier. On creation it loads the wishlist once with
 * loading and error tracking. Later store changes trigger a quiet repository refresh whose result
 * arrives through the repository's wishlist flow.
 */
package app.wishlist

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import app.repository.Result
import app.repository.WishlistFlowLoader
import app.repository.wrapApiCall
import app.ui.collectFlow
import app.viewmodel2.BaseViewModel
import di.RepositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel for the Wishlist screen. */
class WishlistViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Lazy, so the repository is looked up on first use, which the init block triggers.
     */
    val repository by lazy { services.getWishlistRepository() }

    private val _filters = MutableStateFlow(WishlistTopBarState())
    val filters: StateFlow<WishlistTopBarState> = _filters

    private val _state = MutableStateFlow(WishlistState())
    val state: StateFlow<WishlistState> = _state

    init {
        viewModelScope.launch {
            fetchWishlist()
        }

        // When the store changes, update it in our filters object and refresh the wishlist
        val storeRepo = services.getStoreRepository()
        collectFlow(storeRepo.stores) {
            _filters.update { filters ->
                filters.copy(
                    store = it,
                    isStoreVerified =
                        SlSession.storeVerifier.isStoreVerified()
                )
            }
            // Refreshes through the repository rather than fetchWishlist, so isLoading and error
            // stay unchanged; the new list reaches _state through the wishlistStateFlow collector.
            viewModelScope.launch {
                repository.fetchWishlist()
            }
        }

        // Collect the store "verifiedState". If the verifiedState changes, then we need to update the store "filters".
        collectFlow(SlSession.storeVerifier.verifiedState) {
            // Only the flag is read back from the verifier; the emitted value itself is ignored.
            _filters.update { filters ->
                filters.copy(
                    isStoreVerified =
                        SlSession.storeVerifier.isStoreVerified()
                )
            }
        }

        // On any wishlist changes, update the new wishlist on screen.
        collectFlow(repository.wishlistStateFlow) { wishlistSnapshot ->
            _state.value = _state.value.copy(wishlist = wishlistSnapshot)
        }
    }

    /**
     * Sets isLoading before the call; on failure the previous wishlist is kept while isDataLoaded
     * becomes false and the error is stored.
     */
    private suspend fun fetchWishlist() {
        _state.value = _state.value.copy(isLoading = true)
        when (val wishlist = wrapApiCall(WishlistFlowLoader(repository))) {
            is Result.Success -> {
                _state.value = _state.value.copy(wishlist = wishlist.value, isLoading = false, isDataLoaded = true, error = null)
            }
            is Result.Failure -> {
                _state.value = _state.value.copy(isLoading = false, isDataLoaded = false, error = wishlist.error)
            }
        }
    }
}

private fun RepositoryProvider.getWishlistRepository() = wishlistRepository()

private fun RepositoryProvider.getStoreRepository() = storeRepository()

/** The session's store verifier (held as SlSession.analytics). */
private val SlSession.storeVerifier get() = analytics
