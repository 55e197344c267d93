/*
 * Drives the basket transfer screen by turning posted UI actions into navigation and, on a
 * transfer request, pricing and transferring the current basket. requestTransfer first shows a
 * total price built from the first misc item of the checkout repository, then asks the basket
 * repository to transfer the basket and stores the returned data as the QR code URL in view state.
 * Each step returns true on failure, and any failure navigates to a callback that repeats the
 * request. As a lifecycle observer it runs observeTransfers between onStart and onStop.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.basket.transfer2.BasketTransferManager
import app.basket3.Price
import app.repository.BasketRepository
import app.repository.CheckoutRepository
import app.repository.Result
import app.config.SlSession
import app.basket.transfer.ActionCallbackEvent
import app.basket.transfer.BackAction
import app.basket.transfer.BasketTransferViewState
import app.basket.transfer.ConfirmTransferEvent
import app.basket.transfer.DismissTransferEvent
import app.basket.transfer.EmptyTransferState
import app.basket.transfer.nextCustomer
import app.basket.transfer.observeTransfers
import app.basket3.NavDestination
import app.basket.transfer.ResetTransferEvent
import app.basket.transfer.RetryTransferEvent
import app.common.ui.ViewAction as UiAction
import app.viewmodel2.StateViewModel

internal class BasketTransferViewModel(
    app: Application,
) : StateViewModel<BasketTransferViewState, UiAction, NavDestination>(BasketTransferViewState(), app), DefaultLifecycleObserver {

    internal val repository: BasketRepository by lazy { services.basketRepository() }
    internal val stateFlow: CheckoutRepository by lazy { services.checkoutRepository() }
    internal val actionHandler = BasketTransferManager(repository)

    internal var basketId: String? = null

    init {
        // Every posted view action is collected for the life of viewModelScope and routed through
        // handleViewAction.
        viewActionDispatcher.onEach(::handleViewAction).launchIn(viewModelScope)
        // The logotype is copied into view state only when the session configures one.
        SlSession.state.textConfiguration.logotype?.let { setViewState(getViewState().copy(logotype = it.toInt())) }
    }

    private fun handleViewAction(action: UiAction) {
        when (action) {
            DismissTransferEvent -> navigateTo(EmptyTransferState)
            BackAction -> navigateTo(EmptyTransferState)
            ResetTransferEvent -> navigateTo(RetryTransferEvent)
            ConfirmTransferEvent -> viewModelScope.launch {
                nextCustomer()
            }
        }
    }

    // Returns true when the request failed.
    private suspend fun computeTotalPrice(basket: Basket, transferType: TransferType): Boolean {
        return when (val result = stateFlow.getMiscItems()) {
            is Result.Success -> {
                // Only the first misc item supplies the bag unit price; an empty list leaves the
                // shown price unchanged but still counts as success.
                val item = result.value.firstOrNull()
                if (item != null) {
                    // A discount price, when present, replaces the original price as the base.
                    val price = basket.discountPrice ?: basket.originalPrice
                    val totalPrice = when (transferType) {
                        is TransferType.PayNow -> Price(
                            (transferType.shoppingBags?.let {
                                // For example, 2 bags at 0.50 on a 10.00 basket give 11.00,
                                // labelled with the basket price's currency.
                                BigDecimal(it.quantity) * item.price
                            } ?: BigDecimal.ZERO) + price.amount,
                            price.currency
                        )
                        is TransferType.Transfer -> price
                    }
                    setViewState(getViewState().copy(price = totalPrice.toDisplayString(true)))

                }
                false
            }
            is Result.Failure -> true
        }
    }

    // Returns true when the request failed.
    private suspend fun transferBasket(
        basket: Basket,
        checkoutType: TransferType,
    ): Boolean {
        // Only PayNow sends the shopping bags as an additional item; Transfer sends none.
        val additionalItems = when (checkoutType) {
            is TransferType.PayNow -> checkoutType.shoppingBags?.let { listOf(it) } ?: emptyList()
            is TransferType.Transfer -> emptyList()
        }
        val action = when (checkoutType) {
            is TransferType.Transfer -> SlTransferBasketAction.Basket
            is TransferType.PayNow -> SlTransferBasketAction.Checkout

        }
        // The action's value tells the repository whether to transfer into a basket or a checkout.
        return when (val result = repository.transferBasket(basket.id, action.value, additionalItems)) {
            is Result.Success -> {
                val data = result.value
                setViewState(getViewState().copy(qrCodeUrl = data))
                false
            }
            is Result.Failure -> true
        }
    }

    internal fun requestTransfer(
        checkoutType: TransferType,
    ) {
        // Without a current basket the request returns without doing anything.
        val basket = repository.basketFlow.value ?: return
        basketId = basket.id
        viewModelScope.launch {
            // The || short-circuits, so a failed price lookup skips the transfer call.
            val hadError = computeTotalPrice(basket, checkoutType) || transferBasket(basket, checkoutType)
            if (hadError) {
                // The retry callback calls requestTransfer again, which reads the current basket
                // afresh.
                navigateTo(ActionCallbackEvent { requestTransfer(checkoutType) })
            }
        }
    }

    /**
     * Starts as a Job rather than null so the first onStart passes the null check; each onStart
     * replaces it with a new observing coroutine.
     */
    internal var viewJob: Job? = Job()
    override fun onStart(owner: LifecycleOwner) {
        if (viewJob != null) {
            viewJob = viewModelScope.launch {
                observeTransfers()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancelling leaves the field non-null, so the next onStart launches observation again.
        viewJob?.cancel()
    }
}
