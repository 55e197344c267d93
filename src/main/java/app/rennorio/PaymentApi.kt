package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioInitiatePayment
import com.dralavia.rennorio.model.RennorioSubmitAdditionalPaymentDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for payments.
 */
interface PaymentApi {
    /**
     * Initiate and details responses are untyped maps, so callers must read keys and cast values
     * themselves.
     */
    @POST("payment/initiate")
    suspend fun initiatePayment(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: RennorioInitiatePayment,
    ): Response<RennorioBaseResponse<Map<*, *>>>

    @POST("payment/details")
    suspend fun submitPaymentDetails(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: RennorioSubmitAdditionalPaymentDetails,
    ): Response<RennorioBaseResponse<Map<*, *>>>

    /**
     * Status comes back as a bare String, looked up by user token, store and basket.
     */
    @GET("payment/status")
    suspend fun getPaymentStatus(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("BasketId") basketId: String,
    ): Response<RennorioBaseResponse<String>>
}
