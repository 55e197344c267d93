/*
 * Looks up an article's inventory for one store and keeps only the quantity from the stock entry
 * whose storeId matches, so a missing response or entry yields a null quantity.
 */
package app.repository

import model.Inventory

class InventoryStockLambda(
    private val repository: ApiBackedRepository,
    private val storeId: String,
    private val articleId: String
) {

    suspend operator fun invoke(): Inventory {
        val inventory = repository.api.getInventory(storeId, articleId)
        return Inventory(
            quantity = inventory?.storeStock?.firstOrNull {
                it.storeId == storeId
            }?.quantity
        )
    }
}
