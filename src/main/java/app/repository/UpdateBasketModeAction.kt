/*
 * Sets a basket's fulfilment mode by sending the mode's enum name to the put-or-create endpoint,
 * then maps the reply and stores it in the repository's basket state.
 */
package app.repository

import com.dralavia.sdk.internal.repository.data.Basket
import app.mapper.BasketMapper
import model.FulfilmentType

class UpdateBasketModeAction(
    private val repository: BasketRepository,
    private val basketId: String,
    private val mode: FulfilmentType,
) {
    suspend operator fun invoke(): Basket {
        return BasketMapper
            .toBasket(
                repository.api.putOrCreateBasket(
                    basketId,
                    mode.name
                )
            )
            .also {
                repository.basketState.value = it
            }
    }
}
