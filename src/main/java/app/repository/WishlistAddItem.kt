package app.repository

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import com.dralavia.sdk.internal.repository.Product
import mapping.toWishlist
import model.Wishlist

/**
 * Tracks the add-to-wishlist event, adds [product] to the wishlist on the
 * server and maps the returned wishlist to the domain [Wishlist].
 */
internal class WishlistAddItem(
    private val product: Product,
    private val wishlistRepository: WishlistRepository
) {
    suspend fun add(): Wishlist? {
        // Tracking runs before the request, so the event is recorded even if the request throws.
        AnalyticsDispatcher.track(ScreenEvent.AddToWishlist(product), null)

        val rennorioResult = wishlistRepository.api
            .createWishlistItem(product.articleNo!!, product.season)
        // The mapped result is nullable and is returned unchanged.
        return rennorioResult.toWishlist()
    }

}
