package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioCheckoutMiscItemsListResponse
import com.dralavia.rennorio.model.RennorioDeliveryOptionsRequest
import com.dralavia.rennorio.model.RennorioDeliveryOptionsResponse
import com.dralavia.rennorio.model.RennorioGetPaymentMethodsRequest
import com.dralavia.rennorio.model.RennorioPaymentMethods
import com.dralavia.rennorio.model.RennorioPaymentPreviewRequest
import com.dralavia.rennorio.model.RennorioPaymentPreviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for the checkout.
 */
interface CheckoutApi {
    /**
     * Delivery options, payment methods and preview each take a request object rather than
     * separate string parameters.
     */
    @POST("checkout/delivery")
    suspend fun getDeliveryOptions(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: RennorioDeliveryOptionsRequest,
    ): Response<RennorioBaseResponse<RennorioDeliveryOptionsResponse>>

    @POST("checkout")
    suspend fun getPaymentMethods(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: RennorioGetPaymentMethodsRequest,
    ): Response<RennorioBaseResponse<RennorioPaymentMethods>>

    /**
     * The preview has its own request and response types, separate from initiation in PaymentApi.
     */
    @POST("checkout/preview")
    suspend fun getPaymentPreview(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: RennorioPaymentPreviewRequest,
    ): Response<RennorioBaseResponse<RennorioPaymentPreviewResponse>>

    /**
     * This is the only checkout call that returns a list and the only one selected by StoreId
     * alone.
     */
    @GET("checkout/listmiscitems")
    suspend fun listMiscItems(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("StoreId") storeId: String,
    ): Response<RennorioBaseResponse<List<RennorioCheckoutMiscItemsListResponse>>>
}
