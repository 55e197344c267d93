/*
 * Loads one receipt as HTML for the receipt screen and exposes the outcome as a read-only state
 * flow. The state starts with isLoading true. onViewCreated launches a single repository fetch:
 * success sets html, failure sets error, and either way loading ends.
 */
package app.purchasehistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PurchaseReceiptViewModel(app: Application) : DralaViaNavViewModel<PurchaseReceiptEvent>(app) {
    private val repository by lazy { services.purchaseHistoryRepository() }

    private val mutableUiState = MutableStateFlow(PurchaseReceiptState())
    val uiState: StateFlow<PurchaseReceiptState> = mutableUiState

    /**
     * Every call launches a new fetch, and nothing here skips a repeated call.
     */
    fun onViewCreated(date: String, storeId: String, receiptNumber: String) {
        viewModelScope.launch {
            when (val result = repository.getPurchaseReceipt(date, storeId, receiptNumber)) {
                is Result.Success -> {
                    mutableUiState.value = mutableUiState.value.copy(isLoading = false, html = result.value)
                }

                is Result.Failure -> {
                    mutableUiState.value = mutableUiState.value.copy(isLoading = false, error = result.error)
                }
            }
        }
    }
}
