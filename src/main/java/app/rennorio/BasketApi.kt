/*
 * Declares Retrofit suspend calls for a basket. Reads and the basket delete send the client
 * settings, user token and basket id as query parameters. Changes send a code query parameter plus
 * a request body. Each call returns the raw Retrofit Response wrapping the base response, so a
 * non-2xx status comes back as a value instead of an exception, and callers check the status and
 * body themselves. Three calls handle basket transfer.
 */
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
import retrofit2.Response as a0_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.HTTP as h_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for managing a basket.
 */
interface BasketApi {
    /**
     * PUT on the items path toggles an item. Like adding and deleting an item, it returns the
     * whole updated basket.
     */
    @p_2("v1/basket/items")
    suspend fun toggleBasketItem(
        @t_2("code") code: String,
        @a_2 request: RennorioToggleBasketItem,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    /**
     * Retrofit drops a null basketId from the query string entirely.
     */
    @f_2("v1/basket")
    suspend fun getBasket(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("UserToken") userToken: String,
        @t_2("StoreId") storeId: String,
        @t_2("BasketId") basketId: String?,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    /**
     * This is the only basket change that carries its ids in the query and has no body. Its result
     * is a Boolean rather than a basket.
     */
    @b_2("v1/basket")
    suspend fun deleteBasket(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("UserToken") userToken: String,
        @t_2("BasketId") basketId: String,
    ): a0_2<RennorioBaseResponse<Boolean>>

    /**
     * PUT on the basket path updates the basket, while PUT on the items path toggles an item. Only
     * the path tells the two apart.
     */
    @p_2("v1/basket")
    suspend fun updateBasket(
        @t_2("code") code: String,
        @a_2 body: RennorioUpdateBasketRequest,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    @o_2("v1/basket/items")
    suspend fun addBasketItem(
        @t_2("code") code: String,
        @a_2 body: RennorioCreateBasketItem,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    /**
     * POST on the basket path creates a basket, while POST on the items path adds an item.
     */
    @o_2("v1/basket")
    suspend fun createBasket(
        @t_2("code") code: String,
        @a_2 body: RennorioCreateBasket,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    /**
     * method DELETE with hasBody = true lets RennorioDeleteBasketItem travel as a body on a delete
     * request.
     */
    @h_2(path = "v1/basket/items", method = "DELETE", hasBody = true)
    suspend fun deleteBasketItem(
        @t_2("code") code: String,
        @a_2 body: RennorioDeleteBasketItem,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    /**
     * Lives outside the v1 paths and returns transfer info rather than a basket.
     */
    @o_2("customerBasket/initiateTransfer")
    suspend fun initiateBasketTransfer(
        @t_2("code") code: String,
        @a_2 body: RennorioTransferableBasketInfoRequest,
    ): a0_2<RennorioBaseResponse<RennorioTransferableBasketInfoResponse>>

    @p_2("CustomerBasket")
    suspend fun transferBasketToStore(
        @t_2("code") code: String,
        @a_2 body: RennorioTransferBasketToStoreRequest,
    ): a0_2<RennorioBaseResponse<RennorioBasket>>

    /**
     * Sends a claim request and returns a claim response rather than a basket.
     */
    @o_2("customerBasket/finalizeTransfer")
    suspend fun finalizeBasketTransfer(
        @t_2("code") code: String,
        @a_2 body: RennorioClaimBasketRequest,
    ): a0_2<RennorioBaseResponse<RennorioClaimBasketResponse>>
}
