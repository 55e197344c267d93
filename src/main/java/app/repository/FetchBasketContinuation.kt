package app.repository

import com.dralavia.sdk.internal.repository.data.Basket
import mapper.toBasket

/**
 * The mapped basket replaces basketState. If the call fails, the state keeps its old value.
 */
suspend fun BasketRepository.fetchBasket(basketId: String): Basket = api.getOrCreateBasket(basketId, false).toBasket().also {
    basketState.value = it
}
