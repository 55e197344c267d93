/*
 * Receipt screen state: loading until the fetch ends, then holding either HTML or an error.
 */
package app.purchasehistory

import app.repository.FetchFailure

data class PurchaseReceiptState(
    val isLoading: Boolean = true,
    val html: String? = null,
    val error: FetchFailure? = null
)
