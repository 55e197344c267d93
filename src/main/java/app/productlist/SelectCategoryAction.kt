/*
 * Moves the categories screen into a chosen category, logs a BrowseCategory event and starts an
 * initial product fetch.
 */
package app.productlist

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment

internal class SelectCategoryAction(
    private val fragment: DiscoverCategoriesFragment,
    private val category: ProductCategory
) : () -> Unit {

    override fun invoke() {

        val viewModel = fragment.viewModel

        val state = viewModel.uiState.value
        // Pushes the current category onto parentsCategories. With parents [A] and current B,
        // choosing C gives parents [A, B] and current C, and the old products are cleared.
        viewModel._uiState.value = state.copy(
            parentsCategories = state.parentsCategories + state.currentCategory,
            currentCategory = category,
            products = emptyList(),
            isLoading = false
        )

        AnalyticsDispatcher.track(ScreenEvent.BrowseCategory(category.code), null)
        viewModel.fetchProducts(isInitialFetch = true)
    }
}
