package app.repository

import model.PurchaseHistory
import app.rennorio.DralaViaApiService

/**
 * Holds the api used by the purchase history and receipt loaders.
 */
class PurchaseHistoryRepository(
    val api: DralaViaApiService
) : LifecycleRepository() {

    /** One page of purchases (newest first); [withRefunds] lists refunds instead. */
    suspend fun getPurchaseHistory(offset: Int, limit: Int, withRefunds: Boolean): Result<PurchaseHistory> =
        wrapApiCall { PurchaseHistoryLoader(this, offset, limit, withRefunds).load() }

    /** The receipt of one purchase as HTML. */
    suspend fun getPurchaseReceipt(date: String, storeId: String, receiptNumber: String): Result<String> =
        wrapApiCall { PurchaseReceiptLoader(this, date, receiptNumber, storeId).load() }
}
