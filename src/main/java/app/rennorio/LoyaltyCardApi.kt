package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioLoyaltyCard
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for the stamp card of a user.
 */
interface LoyaltyCardApi {
    /**
     * CardType selects which stamp card is fetched for the given store and user token.
     */
    @GET("v1/stampcard")
    suspend fun getStampCard(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("StoreId") storeId: String,
        @Query("UserToken") userToken: String,
        @Query("CardType") cardType: String,
    ): Response<RennorioBaseResponse<RennorioLoyaltyCard>>
}
