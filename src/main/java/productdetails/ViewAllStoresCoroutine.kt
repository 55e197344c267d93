/*
 * Decides whether the stock-in-all-stores button shows. It takes the first store the repository
 * emits, loads every store, and counts those in the same region. The flag is set only when that
 * count is above 1. A null store or a failed load leaves the UI state unchanged.
 */
package productdetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.repository.Result

class ViewAllStoresCoroutine(
    private val viewModel: ProductDetailsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // first() suspends until the stores flow emits.
        val store = viewModel.storeRepository.stores.first() ?: return
        when (val result = viewModel.storeRepository.getAllStores()) {
            is Result.Success -> {
                val storesInTheSameRegion = result.value.count { it.region == store.region }
                viewModel.uiState.update { currentState ->
                    currentState.copy(showStockInAllStoresButton = storesInTheSameRegion > 1)
                }
            }
            is Result.Failure -> {
                Unit
            }
        }
    }
}
