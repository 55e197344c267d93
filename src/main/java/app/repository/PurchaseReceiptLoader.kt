/*
 * Fetches one purchase receipt and keeps only its HTML.
 */
package app.repository

class PurchaseReceiptLoader(
    private val repository: PurchaseHistoryRepository,
    private val orderId: String,
    private val receiptId: String,
    private val storeId: String
) {
    suspend fun load(): String {
        // Arguments are passed in order: order, receipt, store.
        return repository.api.getPurchaseHistoryReceipt(orderId, receiptId, storeId).html
    }
}
