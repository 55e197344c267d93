/*
 * Loads the current basket from the API and publishes it to basketState.
 */
package app.repository

import com.dralavia.sdk.internal.repository.data.Basket
import mapper.toBasket

suspend fun BasketRepository.getBasket(): Basket = api.getBasket(null).toBasket().also {
    basketState.value = it
}
