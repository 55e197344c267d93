/*
 * Pauses one basket item. Invoke toggles it to paused through the API and maps the reply to a
 * Basket. It then tracks a pause event with that basket and publishes the basket as the
 * repository's current state.
 */
package app.repository

import app.event.ScreenEvent
import analytics.AnalyticsDispatcher
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import app.mapper.BasketMapper

class PauseBasketItemContinuation(
    private val repository: BasketRepository,
    private val item: BasketItem
) {
    suspend fun invoke(): Basket {
        // The !! on storeId throws if the item has no store, before any request is sent.
        val basket: Basket = BasketMapper.toBasket(
            repository.api.toggleBasketItem(
                item.storeId!!,
                item.id.toInt(),
                isPaused = true
            )
        )
        AnalyticsDispatcher.track(ScreenEvent.PauseItem(item.product, basket), null)
        repository.basketState.value = basket
        return basket
    }
}
