/*
 * Removes one item from the basket. Invoke deletes it through the API and maps the reply to a
 * Basket. It then tracks a remove-from-basket event with that basket and stores it as the
 * repository's current basket.
 */
package app.repository

import app.event.ScreenEvent
import analytics.AnalyticsDispatcher
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import app.mapper.BasketMapper

class RemoveBasketItemContinuation(
    private val repository: BasketRepository,
    private val item: BasketItem
) {
    suspend fun invoke(): Basket {
        // The !! on storeId throws if the item has no store, before the delete request is sent.
        val basket: Basket = BasketMapper.toBasket(
            repository.api.deleteBasketItem(
                item.storeId!!,
                item.id.toInt()
            )
        )
        AnalyticsDispatcher.track(ScreenEvent.RemoveFromBasket(item.product, basket), null)
        repository.basketState.value = basket
        return basket
    }
}
