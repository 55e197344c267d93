package app.basket

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import app.repository.Result
import com.dralavia.sdk.internal.repository.data.Basket

internal class DeleteBasketCoroutine(
    private val viewModel: BasketViewModel,
    private val basket: Basket
) {
    suspend fun run() {
        // Success changes nothing here. Only a Failure records the event and moves to
        // LoadingState.
        val result = viewModel.addItemByCode(basket.id)

        if (result is Result.Failure) {
            AnalyticsDispatcher.track(ScreenEvent.BasketDelete(basket), null)
            viewModel.navigateTo(LoadingState)
        }
    }
}
