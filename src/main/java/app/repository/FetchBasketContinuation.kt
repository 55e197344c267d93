package app.repository

import com.dralavia.sdk.internal.repository.data.Basket
import mapper.toBasket

/**
 * The mapped basket replaces basketState. If the call fails, the state keeps its old value.
 */
/** Gets (or creates) the basket of store [storeId] and makes it the current basket. */
class FetchBasketContinuation(
    private val repository: BasketRepository,
    private val storeId: String,
) : suspend () -> Basket {
    override suspend fun invoke() = repository.fetchBasket(storeId)
}

suspend fun BasketRepository.fetchBasket(basketId: String): Basket = api.getOrCreateBasket(basketId, false).toBasket().also {
    basketState.value = it
}
