package app.productlist

import com.dralavia.sdk.internal.repository.Product

/**
 * Adds the given product to the wishlist through the view model's repository.
 */
internal suspend fun DiscoverCategoriesViewModel.wishlistClicked(product: Product) {
  wishlistRepository.addProduct(product)
}
