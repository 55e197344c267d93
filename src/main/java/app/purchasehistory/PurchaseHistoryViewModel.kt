/*
 * Holds the purchase-history list state and loads it in pages of 8 from the purchase-history
 * repository. loadNextPage and refreshFirstPage both go through loadPurchaseHistoryItems, which
 * launches a coroutine and fetches with the current isRefundFilter. It then copies the result into
 * mutableUiState, appending for later pages and replacing for the first page. The UI observes
 * uiState, a read-only view of the same flow.
 */
package app.purchasehistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PurchaseHistoryViewModel(app: Application) : DralaViaNavViewModel<PurchaseHistoryEvent>(app) {
    private val repository by lazy { services.purchaseHistoryRepository() }

    internal val mutableUiState = MutableStateFlow(PurchaseHistoryState())
    val uiState: StateFlow<PurchaseHistoryState> = mutableUiState

    /**
     * This is read when the coroutine runs the fetch, and setting it neither reloads nor clears
     * the list.
     */
    var isRefundFilter = false

    private fun loadPurchaseHistoryItems(isLoadingMore: Boolean, offset: Int, limit: Int) {
        viewModelScope.launch {
            if (!isLoadingMore) {
                mutableUiState.value = mutableUiState.value.copy(isLoading = true)
            }

            val result = repository.getPurchaseHistory(offset, limit, this@PurchaseHistoryViewModel.isRefundFilter)
            when (result) {
                is Result.Success -> {
                    val purchaseHistory = result.value
                    mutableUiState.value = mutableUiState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        isRefreshing = false,
                        totalAmountOfPurchases = purchaseHistory.totalAmount,
                        purchases = if (isLoadingMore) mutableUiState.value.purchases + purchaseHistory.result else purchaseHistory.result
                    )
                }

                is Result.Failure -> {
                    mutableUiState.value = mutableUiState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        isRefreshing = false,
                        error = result.error
                    )
                }
            }
        }
    }

    fun loadNextPage() {
        // The offset is the count already loaded. With 16 purchases, the next request asks for 8
        // items starting at offset 16; with none, it counts as a first load that replaces the list
        // and sets isLoading.
        val offset = uiState.value.purchases.size
        loadPurchaseHistoryItems(isLoadingMore = offset > 0, offset = offset, limit = 8)
    }

    /** Pull to refresh: the first page again, replacing what was loaded. */
    fun refreshFirstPage() {
        mutableUiState.value = mutableUiState.value.copy(isRefreshing = true)
        loadPurchaseHistoryItems(isLoadingMore = false, offset = 0, limit = 8)
    }
}
