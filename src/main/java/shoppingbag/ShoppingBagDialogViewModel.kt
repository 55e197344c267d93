/*
 * Holds the dialog's state and turns view actions into state updates or navigation. On creation it
 * starts collecting viewActionDispatcher in viewModelScope and then fetches misc items. The first
 * item returned becomes selectedItem, and its price, paired with the basket's currency, becomes
 * pricePerBag and enables the counter. Stepper actions replace bagCount. Continue sends an
 * AddItemEvent built from selectedItem's barcode and the current count, so selectedItem is the
 * state the fetch hands to the continue path.
 */
package shoppingbag

import android.app.Application

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.repository.Result

import analytics.AnalyticsDispatcher

import app.event.ScreenEvent as ShoppingBasketScreenEvent
import shoppingbag.OnClickAction as ErrorEvent
import app.repository.CheckoutRepository
import di.RepositoryProvider

import model.MiscItem

import app.viewmodel2.StateViewModel

import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

import app.basket3.Price

class ShoppingBagDialogViewModel(app: Application) :
    StateViewModel<ShoppingBagViewState, ShoppingBagViewAction, ShoppingBagAction>
        (ShoppingBagViewState(), app) {

    private val basketState by lazy { services.basketStore() }

    private val shoppingBagRepository by lazy {
        services.checkoutRepository()
    }

    /**
     * Stays null until a fetch returns a non-empty list. While it is null, ClosedState does
     * nothing.
     */
    private var selectedItem: MiscItem? = null

    init {
        viewActionDispatcher.onEach { action ->
            if (action == EmptyState) {
                // Dismisses without adding any item.
                navigateTo(DismissEvent)
            } else if (action == ClosedState) {
                // Analytics is tracked only when a basket is present, but navigation happens
                // whenever an item is selected.
                selectedItem?.let { item ->
                    basketState.basketFlow.value?.let { basket ->
                        AnalyticsDispatcher.track(ShoppingBasketScreenEvent.CreateShoppingBasket(
                            basket), null)
                    }

                    // The count is read at click time and may still be 0.
                    navigateTo(AddItemEvent(
                        SlAdditionalItem(item.barcode, getViewState().bagCount)))
                }
            } else if (action is BasketApi) {
                val state = getViewState()
                // Rebuilds the state so that only bagCount changes.
                setViewState(
                    ShoppingBagViewState(
                        counterEnabled = state.counterEnabled,
                        bagCount = action.qty,
                        pricePerBag = state.pricePerBag
                    )
                )
            }
        }.launchIn(viewModelScope)

        // Called after the collector is launched.
        fetchShoppingBagItems()
    }

    private fun fetchShoppingBagItems() {
        // If the basket or its currency is null, nothing is fetched and no retry is offered.
        basketState.basketFlow.value?.let { basket ->
            val currency = basket.currency
            currency ?: return
            viewModelScope.launch {
                when (val result = shoppingBagRepository.checkoutMiscItems()) {
                    is Result.Success -> {
                        with(result.value.firstOrNull()) {
                            // An empty list leaves the state unchanged, so the counter stays
                            // disabled.
                            this ?: return@with
                            selectedItem = this
                            setViewState(
                                ShoppingBagViewState(
                                    counterEnabled = true,
                                    bagCount = getViewState().bagCount,
                                    pricePerBag = Price(this.price, currency)
                                )
                            )
                        }
                    }

                    is Result.Failure -> {
                        // Offer a retry of the same request
                        navigateTo(ErrorEvent {
                            // The retry reads the basket again before repeating the request.
                            fetchShoppingBagItems()
                        })
                    }
                }
            }
        }
    }
}

private fun RepositoryProvider.basketStore() = basketRepository()

private suspend fun CheckoutRepository.checkoutMiscItems() = getMiscItems()
