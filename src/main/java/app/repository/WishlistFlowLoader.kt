package app.repository

import mapping.toWishlist
import model.Wishlist

internal class WishlistFlowLoader(
    private val repository: WishlistRepository
) : suspend () -> Wishlist? {
    override suspend fun invoke() = load()

    suspend fun load(): Wishlist? {
        val cacheKey = repository.cachedWishlist?.first
        val key = repository.key()

        // The cached wishlist is reused while its key still matches the current one
        if (key == cacheKey) {
            return repository.cachedWishlist!!.second
        } else {
            // On a miss the fetched wishlist is returned as is. This method does not write it back
            // to the cache.
            return repository.api.getWishlist().toWishlist()
        }
    }
}
