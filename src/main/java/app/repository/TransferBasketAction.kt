/*
 * Moves a basket to another store through the API, maps the response to a Basket, and publishes it
 * to the repository's basket state before returning it.
 */
package app.repository

import com.dralavia.sdk.internal.repository.data.Basket
import app.mapper.BasketMapper

class TransferBasketAction(
    private val repository: BasketRepository,
    private val basketId: String,
    private val toStoreId: String,
) : suspend () -> Basket {
    override suspend operator fun invoke(): Basket {
        return BasketMapper.toBasket(repository.api.transferBasketToStore(basketId, toStoreId))
            .also { basket -> repository.basketState.value = basket }
    }
}
