/*
 * Retry action for the categories screen: it clears the stored error from the UI state, then
 * refetches products as a non-initial fetch.
 */
package app.productlist

import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment

internal class ClearStateAction(private val fragment: DiscoverCategoriesFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState.value
        viewModel._uiState.value = state.copy(error = null)
        viewModel.fetchProducts(isInitialFetch = false)
    }
}
