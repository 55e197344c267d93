package redeem

import android.app.Application
import app.basket3.Price
import app.repository.LaunchFetchBasketContinuation
import app.repository.RedeemCheckReference
import app.repository.Result
import app.repository.Store
import app.repository.wrapApiCall
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The redeem screen (pay at the till): the basket's code, amount and store; while it is shown the
 * basket is polled until the till has taken it.
 */
class RedeemViewModel(application: Application) : DralaViaNavViewModel<RedeemEvent>(application) {

    data class State(
        val basketId: String? = null,
        val store: Store? = null,
        val itemCount: Int = 0,
        val originalPrice: Price? = null,
        val discountPrice: Price? = null,
        val discount: Price? = null,
    )

    private val basketRepository by lazy { services.basketRepository() }
    private val storeRepository by lazy { services.storeRepository() }

    val stateFlow = MutableStateFlow(State())
    val events get() = destinations

    init {
        collectFlow(basketRepository.basketFlow) { basket ->
            stateFlow.value = stateFlow.value.copy(
                basketId = basket?.id,
                itemCount = basket?.items?.count { !it.paused } ?: 0,
                originalPrice = basket?.originalPrice,
                discountPrice = basket?.discountPrice,
                discount = basket?.checkoutDiscount,
            )
        }
        collectFlow(storeRepository.stores) { store -> stateFlow.value = stateFlow.value.copy(store = store) }
        collectFlow(basketRepository.redeemObserver.timeoutFlow2) { navigateTo(RedeemEvent.RedeemDone) }
    }

    /** Hands the basket to the till: polls the backend until the basket is redeemed there. */
    fun submitBasket() {
        basketRepository.redeemObserver.launch {
            val redeemed = (wrapApiCall { RedeemCheckReference(basketRepository).invoke() } as? Result.Success)?.value == true
            if (redeemed) {
                // The paid basket leaves the app, as after an in-app payment: a fresh one is fetched.
                basketRepository.resetBasket()
                basketRepository.scope.launch { LaunchFetchBasketContinuation(basketRepository, false)() }
                basketRepository.basketEvents.emit(Unit)
                navigateTo(RedeemEvent.RedeemRequest)
            }
            redeemed
        }
    }
}
