/*
 * Retrofit interface for one GET call that fetches inventory by code, store id and SAPVariantNo
 * and returns the raw response.
 */
package inventory.api

import com.dralavia.inventory.model.RennorioInventory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface InventoryApi {
    @GET("v1/inventory")
    suspend fun fetchInventory(
        @Query("code") code: String,
        @Query("StoreId") storeId: String,
        @Query("SAPVariantNo") sapVariantNo: String
    ): Response<RennorioInventory>
}
