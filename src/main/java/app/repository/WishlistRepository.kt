/*
 * Holds the user's wishlist in a state flow, backed by a cache tagged with a key built from the
 * user token and the API token. A fetch reuses the cache only while that key still matches;
 * otherwise it loads from the API. Adding, toggling and removing items go through the API, and the
 * returned list replaces both the cache and the state. A mutex serializes these paths so the cache
 * and the state change together.
 */
package app.repository

import app.rennorio.DralaViaApiService
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.ErrorReporter
import mapping.toWishlist
import model.Wishlist

class WishlistRepository(
    val api: DralaViaApiService
) : LifecycleRepository() {

    private val wishlistState = MutableStateFlow<Wishlist?>(null)
    val wishlistStateFlow: StateFlow<Wishlist?> = wishlistState

    // Last loaded wishlist together with the key it was loaded for
    var cachedWishlist: Pair<String, Wishlist?>? = null
    private val mutex = Mutex()

    suspend fun fetchWishlist() {
        mutex.withLock {
            // A token change alters the key, so a list cached for another session is refetched
            // rather than shown.
            if (cachedWishlist?.first == key()) {
                wishlistState.value = cachedWishlist!!.second
            } else {
                updateWishlist {
                    api.getWishlist().toWishlist()
                }
            }
        }
    }

    suspend fun key(): String {
        // The key is both tokens concatenated; requireNotNull throws IllegalArgumentException when
        // either provider returns null.
        return "${requireNotNull(api.userTokenProvider())}${requireNotNull(api.tokenProvider())}"
    }

    fun containsProduct(product: Product): Boolean {
        return wishlistState.value?.items.orEmpty().any {
            it.item.articleNo == product.articleNo && it.item.season == product.season
        }
    }

    suspend fun addProduct(product: Product) {
        // Matching on articleNo plus season makes this a toggle: a present product is deleted by
        // the id "articleNo_season", for example "A1_S24".
        val existingProduct = wishlistState.value?.items?.firstOrNull {
            it.item.articleNo == product.articleNo && it.item.season == product.season
        }?.item?.toProduct()
        when {
            existingProduct != null -> {
                updateWishlistWithLock {
                    api.deleteWishlistItem("${existingProduct.articleNo}_${existingProduct.season}").toWishlist()
                }
            }

            product.articleNo.isNullOrEmpty() -> {
                ErrorReporter.logger.d("Could not add $product to wishlist: No articleNo found!")
            }

            else -> {
                updateWishlistWithLock {
                    WishlistAddItem(product, this).add()
                }
            }
        }
    }

    /** Deletes [product] from the wishlist; false when the server call fails (the list then stays as it was). */
    suspend fun remove(product: Product): Boolean = mutex.withLock {
        val key = key()
        val result = wrapApiCall { WishlistItemRemover(product, this).remove() }
        if (result is Result.Success) {
            cachedWishlist = Pair(key, result.data)
            wishlistState.value = result.data
        }
        result is Result.Success
    }

    private suspend fun updateWishlist(block: suspend () -> Wishlist?) {
        val key = key()
        // The cache is cleared before the call, so a failed call leaves both cache and state null,
        // unlike remove, which keeps the old list.
        cachedWishlist = null
        val result = wrapApiCall { block() }
        if (result is Result.Success) {
            cachedWishlist = Pair(key, result.data)
        }
        wishlistState.value = cachedWishlist?.second
    }

    /**
     * Kotlin's Mutex is not reentrant, so this must not be called while the lock is already held,
     * as fetchWishlist holds it.
     */
    private suspend fun updateWishlistWithLock(block: suspend () -> Wishlist?) = mutex.withLock {
        updateWishlist(block)
    }

}
