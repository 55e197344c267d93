/*
 * Removes one product from the wishlist through the API and returns the updated wishlist.
 */
package app.repository

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import mapping.toWishlist
import com.dralavia.sdk.internal.repository.Product
import model.Wishlist

internal class WishlistItemRemover(
    private val product: Product,
    private val repository: WishlistRepository
) {
    suspend fun remove(): Wishlist {
        // Tracked before the delete, so the event is sent even if the call fails.
        AnalyticsDispatcher.track(ScreenEvent.RemoveFromWishlist(product), null)
        // Items are keyed as article number and season joined by an underscore, for example
        // "123_S".
        return repository.api
            .deleteWishlistItem("${product.articleNo}_${product.season}")
            .toWishlist()
    }
}
