package app.claim

import app.repository.BasketClaimLoader
import app.repository.BasketRepository
import app.repository.Result
import app.repository.StoreRepository
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.data.ClaimedBasket

/** Claims the basket a transfer code (QR or launch link) names. */
class ClaimService(
    private val storeRepository: StoreRepository,
    private val basketRepository: BasketRepository,
) {
    suspend fun claim(code: String): Result<ClaimedBasket> = wrapApiCall {
        BasketClaimLoader(basketRepository, code).load()
    }

    /** The name StartViewModel (as ClaimBasketUseCase) calls. */
    suspend fun execute(code: String) = claim(code)
}
