/*
 * Declares Retrofit checkout calls, each taking the client settings map as query parameters. Three
 * POSTs send request bodies for delivery options, payment methods and a payment preview. One GET
 * lists extra items for a store. Each result comes wrapped in the base response inside a raw
 * Retrofit Response, so HTTP errors arrive as values.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioCheckoutMiscItemsListResponse
import com.dralavia.rennorio.model.RennorioDeliveryOptionsRequest
import com.dralavia.rennorio.model.RennorioDeliveryOptionsResponse
import com.dralavia.rennorio.model.RennorioGetPaymentMethodsRequest
import com.dralavia.rennorio.model.RennorioPaymentMethods
import com.dralavia.rennorio.model.RennorioPaymentPreviewRequest
import com.dralavia.rennorio.model.RennorioPaymentPreviewResponse
import retrofit2.Response as a0_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for the checkout.
 */
interface CheckoutApi {
    @o_2("checkout/delivery")
    suspend fun getDeliveryOptions(
        @u_2 clientConfigMap: Map<String, String>,
        @a_2 body: RennorioDeliveryOptionsRequest,
    ): a0_2<RennorioBaseResponse<RennorioDeliveryOptionsResponse>>

    /**
     * This fetch uses POST on the bare checkout path, not GET, because it sends a request body.
     */
    @o_2("checkout")
    suspend fun getPaymentMethods(
        @u_2 clientConfigMap: Map<String, String>,
        @a_2 body: RennorioGetPaymentMethodsRequest,
    ): a0_2<RennorioBaseResponse<RennorioPaymentMethods>>

    @o_2("checkout/preview")
    suspend fun getPaymentPreview(
        @u_2 clientConfigMap: Map<String, String>,
        @a_2 body: RennorioPaymentPreviewRequest,
    ): a0_2<RennorioBaseResponse<RennorioPaymentPreviewResponse>>

    @f_2("checkout/listmiscitems")
    suspend fun listMiscItems(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("StoreId") storeId: String,
    ): a0_2<RennorioBaseResponse<List<RennorioCheckoutMiscItemsListResponse>>>
}
