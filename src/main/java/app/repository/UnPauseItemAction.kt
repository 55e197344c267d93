/*
 * Un-pauses one basket item by toggling it to false for its store and numeric id. It maps the
 * reply to a Basket, tracks an analytics event, then publishes the basket to shared state.
 */
package app.repository

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import app.mapper.BasketMapper

class UnPauseItemAction(
    private val repository: BasketRepository,
    private val item: BasketItem,
) {
    suspend operator fun invoke(): Basket {
        // Throws when the item has no store, or when its id is not an integer.
        val storeId = item.storeId!!
        return BasketMapper
            .toBasket(
                repository.api.toggleBasketItem(
                    storeId,
                    Integer.parseInt(item.id),
                    false
                )
            )
            .also { basket ->
                AnalyticsDispatcher.track(ScreenEvent.UnpauseItem(item.product, basket))
                repository.basketState.value = basket
            }
    }
}
