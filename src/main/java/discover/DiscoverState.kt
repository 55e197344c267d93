/*
 * Immutable discover screen state: grid items, top tabs, fetch failure and loading flag, replaced
 * through copies.
 */
package discover

import com.dralavia.sdk.internal.repository.ProductCategory
import app.repository.FetchFailure

data class DiscoverState(
    val selectedCategoryItems: List<ProductCategory> = emptyList(),
    val topCategories: List<CategoryTopItem> = emptyList(),
    val error: FetchFailure? = null,
    val isLoading: Boolean = false
)
