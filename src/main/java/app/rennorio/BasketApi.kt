package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioClaimBasketRequest
import com.dralavia.rennorio.model.RennorioClaimBasketResponse
import com.dralavia.rennorio.model.RennorioCreateBasket
import com.dralavia.rennorio.model.RennorioCreateBasketItem
import com.dralavia.rennorio.model.RennorioDeleteBasketItem
import com.dralavia.rennorio.model.RennorioToggleBasketItem
import com.dralavia.rennorio.model.RennorioTransferBasketToStoreRequest
import com.dralavia.rennorio.model.RennorioTransferableBasketInfoRequest
import com.dralavia.rennorio.model.RennorioTransferableBasketInfoResponse
import com.dralavia.rennorio.model.RennorioUpdateBasketRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for managing a basket.
 */
interface BasketApi {
    /**
     * Basket changes take one code string plus a request object, instead of clientConfigMap and
     * separate token fields.
     */
    @PUT("v1/basket/items")
    suspend fun toggleBasketItem(
        @Query("code") code: String,
        @Body request: RennorioToggleBasketItem,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    /**
     * getBasket needs both StoreId and BasketId, whereas deleteBasket identifies the basket
     * without a StoreId.
     */
    @GET("v1/basket")
    suspend fun getBasket(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("BasketId") basketId: String?,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    /**
     * This returns only a Boolean, not the updated basket.
     */
    @DELETE("v1/basket")
    suspend fun deleteBasket(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("BasketId") basketId: String,
    ): Response<RennorioBaseResponse<Boolean>>

    @PUT("v1/basket")
    suspend fun updateBasket(
        @Query("code") code: String,
        @Body body: RennorioUpdateBasketRequest,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    @POST("v1/basket/items")
    suspend fun addBasketItem(
        @Query("code") code: String,
        @Body body: RennorioCreateBasketItem,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    @POST("v1/basket")
    suspend fun createBasket(
        @Query("code") code: String,
        @Body body: RennorioCreateBasket,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    /**
     * method DELETE with hasBody = true lets RennorioDeleteBasketItem travel as a body on a delete
     * request.
     */
    @HTTP(path = "v1/basket/items", method = "DELETE", hasBody = true)
    suspend fun deleteBasketItem(
        @Query("code") code: String,
        @Body body: RennorioDeleteBasketItem,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    /**
     * The transfer paths have no version prefix, unlike the v1/basket calls.
     */
    @POST("customerBasket/initiateTransfer")
    suspend fun initiateBasketTransfer(
        @Query("code") code: String,
        @Body body: RennorioTransferableBasketInfoRequest,
    ): Response<RennorioBaseResponse<RennorioTransferableBasketInfoResponse>>

    /**
     * CustomerBasket differs in case from the customerBasket transfer paths, so keep it exactly as
     * written.
     */
    @PUT("CustomerBasket")
    suspend fun transferBasketToStore(
        @Query("code") code: String,
        @Body body: RennorioTransferBasketToStoreRequest,
    ): Response<RennorioBaseResponse<RennorioBasket>>

    @POST("customerBasket/finalizeTransfer")
    suspend fun finalizeBasketTransfer(
        @Query("code") code: String,
        @Body body: RennorioClaimBasketRequest,
    ): Response<RennorioBaseResponse<RennorioClaimBasketResponse>>
}
