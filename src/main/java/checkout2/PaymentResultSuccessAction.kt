/*
 * Finishes a successful purchase: it clears the basket, launches a refetch in the store's scope
 * without waiting, then navigates with the saved checkout email.
 */
package checkout2

import app.repository.LaunchFetchBasketContinuation
import kotlinx.coroutines.launch

internal class PaymentResultSuccessAction(private val viewModel: CheckoutViewModel) {

    suspend fun execute() {
        val checkoutStore = viewModel.checkoutStore
        checkoutStore.resetBasket()
        checkoutStore.scope.launch { LaunchFetchBasketContinuation(checkoutStore, false)() }
        viewModel.navigateTo(EmailChangedEvent(viewModel._state.checkoutInfo!!.email))
    }
}
