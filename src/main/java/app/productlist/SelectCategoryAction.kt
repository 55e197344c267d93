package app.productlist

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import xg.w_2

internal class SelectCategoryAction(
    private val fragment: DiscoverCategoriesFragment,
    private val category: ProductCategory
) : () -> Unit {

    override fun invoke() {

        val viewModel = fragment.viewModel()

        val state = viewModel.uiState.value
        // The current category is pushed into parentsCategories and the product list is emptied
        // before the new category is fetched.
        viewModel.mutableState.value = state.copy(
            parentsCategories = w_2.E1(state.currentCategory, state.parentsCategories),
            currentCategory = category,
            products = emptyList(),
            isLoading = false
        )

        // Tracked without list info, before the fetch starts.
        AnalyticsDispatcher.track(ScreenEvent.BrowseCategory(category.code), null)
        viewModel.fetchProducts(loadMore = true)
    }
}
