package app.store.ui

import com.dralavia.sdk.internal.repository.Product

/**
 * Adds the product through the loyalty repository; this handler never removes one.
 */
internal suspend fun ExploreViewModel.onWishlistClicked(product: Product) {
    loyaltyRepo.value.addProduct(product)
}
