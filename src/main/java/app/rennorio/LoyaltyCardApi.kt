package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioLoyaltyCard
import mm.a0_2
import om.f_2
import om.t_2
import om.u_2

/**
 * Api for the stamp card of a user.
 */
interface LoyaltyCardApi {
    /**
     * CardType selects which stamp card is fetched for the given store and user token.
     */
    @f_2("v1/stampcard")
    suspend fun getStampCard(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("StoreId") storeId: String,
        @t_2("UserToken") userToken: String,
        @t_2("CardType") cardType: String,
    ): a0_2<RennorioBaseResponse<RennorioLoyaltyCard>>
}
