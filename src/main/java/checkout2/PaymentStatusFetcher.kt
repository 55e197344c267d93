/*
 * Asks the backend for the current basket's payment status and acts on the answer. On success it
 * records analytics, resets the basket, launches a refetch and opens the delivery step. On failure
 * it records analytics and asks for a retry.
 */
package checkout2

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import app.repository.PaymentStatusContinuation
import app.repository.LaunchFetchBasketContinuation
import app.repository.Result
import app.repository.wrapApiCall
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorReporter

internal class PaymentStatusFetcher(private val viewModel: CheckoutViewModel) {

    suspend fun fetchPaymentStatus() {
        // Pauses 300 ms first; with no basket or basket id it stops without calling the backend.
        delay(300)
        (viewModel.basket)?.id?.also { basketId ->
            when (val result = wrapApiCall(PaymentStatusContinuation(viewModel.paymentRepo, basketId))) {
                is Result.Success -> {
                    val status: String = result.value
                    // Only Succeeded and Failed act; any other status string causes no navigation.
                    if (status == "Succeeded") {
                        // Tracking re-reads the basket and is skipped if the basket is null by
                        // now.
                        viewModel.basket?.let {
                            AnalyticsDispatcher.track(ScreenEvent.PurchaseComplete(true, it))
                        }
                        // The reset completes before the refetch is launched in the store's scope.
                        // Navigation does not wait for the refetch.
                        viewModel.checkoutStore.resetBasket()
                        viewModel.checkoutStore.scope.launch { LaunchFetchBasketContinuation(viewModel.checkoutStore, false)() }
                        viewModel.navigateTo(DeliveryStepDestination)
                    } else if (status == "Failed") {
                        viewModel.basket?.let {
                            AnalyticsDispatcher.track(ScreenEvent.PurchaseComplete(false, it))
                        }
                        viewModel.navigateTo(RetryEvent)
                    }
                }
                is Result.Failure -> {
                    // Failures are only logged, and no navigation follows.
                    ErrorReporter.log("Failed to get payment status: %s", result.error)
                }
            }
        }
    }
}
