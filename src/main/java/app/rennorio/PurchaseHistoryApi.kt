/*
 * Declares the purchase list and single-receipt endpoints. Each takes the getAuthHeaders map plus
 * explicit query values and returns the raw Response, so the status is checked first.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioPurchaseHistory
import com.dralavia.rennorio.model.RennorioPurchaseHistoryReceipt
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service interface for RENNORIO Purchase History endpoints.
 */
interface PurchaseHistoryApi {

    /**
     * GetRefunds is sent as true or false, and all other values are strings.
     */
    @GET("purchasehistory")
    suspend fun getPurchaseHistory(
        @QueryMap   clientConfigMap: Map<String, String>,
        @Query("offset") offset: String,
        @Query("limit") limit: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Query("UserToken") userToken: String,
        @Query("GetRefunds") getRefunds: Boolean,
    ): Response<RennorioBaseResponse<RennorioPurchaseHistory>>

    /**
     * A receipt is identified by date, store and receipt number, sent together with the user
     * token.
     */
    @GET("purchasehistory/receipt")
    suspend fun getReceipt(
        @QueryMap   clientConfigMap: Map<String, String>,
        @Query("Date") date: String,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("ReceiptNumber") receiptNumber: String,
    ): Response<RennorioBaseResponse<RennorioPurchaseHistoryReceipt>>
}
