/*
 * Declares Retrofit calls that start a payment, send further payment details, and read the payment
 * status by user, store and basket. Each call adds the client settings map as query parameters.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioInitiatePayment
import com.dralavia.rennorio.model.RennorioSubmitAdditionalPaymentDetails
import retrofit2.Response as a0_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for payments.
 */
interface PaymentApi {
    /**
     * Both POSTs return an untyped Map body, so callers must read its keys themselves.
     */
    @o_2("payment/initiate")
    suspend fun initiatePayment(
        @u_2 clientConfigMap: Map<String, String>,
        @a_2 body: RennorioInitiatePayment,
    ): a0_2<RennorioBaseResponse<Map<*, *>>>

    @o_2("payment/details")
    suspend fun submitPaymentDetails(
        @u_2 clientConfigMap: Map<String, String>,
        @a_2 body: RennorioSubmitAdditionalPaymentDetails,
    ): a0_2<RennorioBaseResponse<Map<*, *>>>

    @f_2("payment/status")
    suspend fun getPaymentStatus(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("UserToken") userToken: String,
        @t_2("StoreId") storeId: String,
        @t_2("BasketId") basketId: String,
    ): a0_2<RennorioBaseResponse<String>>
}
