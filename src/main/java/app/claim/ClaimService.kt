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
    /** The claimed basket's store becomes the app's store, so the shells keep that basket as the active one. */
    suspend fun claim(code: String): Result<ClaimedBasket> = wrapApiCall {
        BasketClaimLoader(basketRepository, code).load().also { claimed ->
            storeRepository.getStore(claimed.basket.storeId)?.let { storeRepository.refreshStore(it) }
        }
    }

    /** The name StartViewModel (as ClaimBasketUseCase) calls. */
    suspend fun execute(code: String) = claim(code)
}
