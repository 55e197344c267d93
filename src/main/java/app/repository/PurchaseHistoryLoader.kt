/*
 * Loads one page of purchase history from the API and maps each purchase and its items into the
 * app's own model.
 */
package app.repository

import app.common.ui.DateFormats
import model.PurchaseHistory
import model.PurchaseHistoryItem
import java.util.Calendar

class PurchaseHistoryLoader(
    private val repository: PurchaseHistoryRepository,
    private val pageOffset: Int,
    private val pageSize: Int,
    private val includeDetails: Boolean
) {
    /**
     * The page offset and size are sent as strings, so offset 20 and size 10 go out as "20" and
     * "10". The includeDetails flag is sent as the refunds flag.
     */
    suspend fun load(): PurchaseHistory {
        // Date range runs from the epoch through tomorrow
        return repository.api.getPurchaseHistory(
            offset = pageOffset.toString(),
            limit = pageSize.toString(),
            fromDate = DateFormats.yyyyMMdd().format(Calendar.getInstance().apply { timeInMillis = 0L }.time),
            toDate = DateFormats.yyyyMMdd().format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time),
            withRefunds = includeDetails
        ).let {
            // A null result list becomes an empty list, while the total amount passes through
            // unchanged.
            PurchaseHistory(
                result = it.result?.map { item ->
                    PurchaseHistoryItem(
                        receiptNumber = item.receiptNumber,
                        purchaseDate = item.purchaseDate,
                        receiptCreatedDate = item.receiptCreatedDate,
                        totalAmount = item.totalAmount,
                        currency = item.currency,
                        storeId = item.storeId,
                        streetName = item.streetName,
                        city = item.city,
                        items = item.items.map { ProductMapper.toProduct(it) }

                    )
                } ?: emptyList(),
                totalAmount = it.totalAmount
            )
        }
    }
}
