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
        // A deleted basket is tracked; a Failure moves to LoadingState (the error dialog).
        val result = viewModel.addItemByCode(basket.id)

        if (result is Result.Failure) {
            viewModel.navigateTo(LoadingState)
        } else {
            AnalyticsDispatcher.track(ScreenEvent.BasketDelete(basket), null)
        }
    }
}
