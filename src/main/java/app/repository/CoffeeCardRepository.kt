package app.repository

import app.rennorio.DralaViaApiService
import com.dralavia.rennorio.model.RennorioLoyaltyCard

/** The shopper's coffee stamp card (getCouponRepository in the first commit's naming). */
class CoffeeCardRepository(
    val api: DralaViaApiService,
) : LifecycleRepository() {

    suspend fun getLoyaltyCard(): Result<RennorioLoyaltyCard> = wrapApiCall { api.getStampCard("Coffee") }
}
