/*
 * Declares a Retrofit GET that fetches a user's stamp card for a store and card type, with the
 * client settings map added as query parameters.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioLoyaltyCard
import retrofit2.Response as a0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for the stamp card of a user.
 */
interface LoyaltyCardApi {
    @f_2("v1/stampcard")
    suspend fun getStampCard(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("StoreId") storeId: String,
        @t_2("UserToken") userToken: String,
        @t_2("CardType") cardType: String,
    ): a0_2<RennorioBaseResponse<RennorioLoyaltyCard>>
}
