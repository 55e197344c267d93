package app.store.ui

import com.dralavia.sdk.internal.repository.Product

/**
 * Adds the product to the wishlist; this handler never removes one.
 */
internal suspend fun ExploreViewModel2.onWishlistClicked(product: Product) {
    wishlistRepo.addProduct(product)
}
