package app.repository

import inventory.api.InventoryApiService
import model.Inventory

/**
 * Open so subclasses inherit the api. Internal visibility exposes it to loaders in this module.
 */
open class ApiBackedRepository(
    internal val api: InventoryApiService
) : LifecycleRepository() {

    /** The stock of one variant (SAP variant number) in one store. */
    suspend fun getInventoryLevel(storeId: String, sapVariantNo: String): Result<Inventory> =
        wrapApiCall { InventoryStockLambda(this, storeId, sapVariantNo)() }
}
