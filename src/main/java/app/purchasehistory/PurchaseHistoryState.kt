/*
 * Purchase-history screen state. It starts as loading with no purchases, and
 * PurchaseHistoryViewModel replaces it by copy on each fetch result.
 */
package app.purchasehistory

import app.repository.FetchFailure
import model.PurchaseHistoryItem

data class PurchaseHistoryState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val totalAmountOfPurchases: Int = 0,
    val purchases: List<PurchaseHistoryItem> = emptyList(),
    val error: FetchFailure? = null
)
