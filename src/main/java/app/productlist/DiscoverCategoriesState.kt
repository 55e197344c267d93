/*
 * Immutable UI state for the categories screen, which actions replace through copy. The defaults
 * describe an empty, idle screen with a blank root category and no error.
 */
package app.productlist

import app.repository.FetchFailure
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import model.WishlistItem

data class DiscoverCategoriesState(
    val currentCategory: ProductCategory = ProductCategory("", "", emptyList()),
    val parentsCategories: List<ProductCategory> = emptyList(),
    val products: List<Product> = emptyList(),
    val wishlist: List<WishlistItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: FetchFailure? = null
)
