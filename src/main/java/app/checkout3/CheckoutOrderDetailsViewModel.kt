/*
 * Loads the checkout order summary and publishes it as one state flow of loading, error or
 * details. It takes the current basket, fetches the misc items and turns the first into a bag line
 * whose quantity is page. It then requests a payment preview with that line and the coupon and
 * gift card codes, and maps the result into prices with the store address. View actions are read
 * in init: a dismiss reloads, and the default clear action navigates.
 */
package app.checkout3

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket3.Price
import app.common.ui.BaseViewModel
import app.checkout3.DefaultClearBasketAction as CheckoutSingletonB
import app.checkout3.DefaultViewAction as CheckoutSingletonA
import app.mapper.BasketMapper
import app.repository.Result
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.ShoppingBags

class CheckoutOrderDetailsViewModel(application: Application) : BaseViewModel<ClearBasketAction, ViewAction>(application) {
    private val checkoutStore by lazy { dependencies.storeRepository() }
    private val basketStore by lazy { dependencies.basketRepository() }
    private val paymentPreviewStore by lazy { dependencies.checkoutRepository() }

    private val uiState = MutableStateFlow<OrderDetailsState>(OrderDetailsState.LoadingState)
    val readOnlyUiState: StateFlow<OrderDetailsState> = uiState

    /**
     * These three are read only when fetchShoppingBagItems runs, and page becomes the bag
     * quantity, so set them before calling getOrderDetails.
     */
    internal var couponCode = ""
    internal var giftCardCode = ""
    internal var page = 0

    init {
        // Each view action is handled in turn on viewModelScope for as long as the view model
        // lives.
        viewActions.onEach(action = ::viewActionHandler).launchIn(viewModelScope)
    }

    private suspend fun viewActionHandler(action: ClearBasketAction) = when (action) {
        CheckoutSingletonB -> navigateTo(CheckoutSingletonA)
        is DismissAction -> {
            uiState.value = OrderDetailsState.LoadingState
            getOrderDetails()
        }
    }

    fun getOrderDetails() {
        // Takes the basket snapshot before launching, so a basket that is null at call time ends
        // in ErrorState.
        val basket = runBlocking { basketStore.basketFlow.value }
        viewModelScope.launch {
            if (basket == null) {
                uiState.value = OrderDetailsState.ErrorState
            } else {
                fetchShoppingBagItems(basket.id, basket.currency)
            }
        }
    }

    private suspend fun fetchShoppingBagItems(
        basketId: String,
        currencyCode: String,
    ) {
        when (val result = paymentPreviewStore.getMiscItems()) {
            is Result.Success -> {
                // Only the first misc item is used; an empty list gives a default ShoppingBags,
                // which is sent only if its id is non-null.
                val selectedItem = result.value.firstOrNull()
                val shoppingBagItem = selectedItem?.let { miscItem ->
                    ShoppingBags(
                        id = miscItem.barcode,
                        quantity = page,
                        pricePerBag = Price(miscItem.price, currencyCode),
                    )
                } ?: ShoppingBags()
                // Copies the codes now, so the launched request uses the values current at this
                // point even if the fields change later.
                val localCouponCode = couponCode
                val localGiftCardCode = giftCardCode
                uiState.value = OrderDetailsState.LoadingState
                // Runs in a new coroutine, so this function returns before the preview finishes.
                viewModelScope.launch {
                    getPaymentPreview(shoppingBagItem, basketId, localCouponCode, localGiftCardCode, currencyCode)
                }
            }
            is Result.Failure -> uiState.value = OrderDetailsState.ErrorState
        }
    }

    /**
     * On success, a true vatIncludedInPrice leaves estimatedTax and carryoutBagCharge null while
     * netTotal and total are still set, all in the basket currency.
     */
    private suspend fun getPaymentPreview(
        selectedAdditionalItem: ShoppingBags,
        basketId: String,
        couponCode: String?,
        giftCardCode: String?,
        currency: String,
    ) {
        // Waits for the first stores emission; a null store leaves the name empty.
        val storeAddress: String? = checkoutStore.stores.first()?.let { BasketMapper.toAddress(it) }
        // Paused items are dropped, and a null basket gives an empty list.
        val basketItems = basketStore.basketFlow.value?.items?.filter { !it.paused } ?: emptyList()
        val additionalItems = if (selectedAdditionalItem.id != null) {
            listOf(SlAdditionalItem(selectedAdditionalItem.id, selectedAdditionalItem.quantity))
        } else {
            emptyList()
        }
        // The second parameter is left at its default value
        when (
            val result = paymentPreviewStore.getPaymentPreview(
                basketId,
                additionalItems = additionalItems,
                couponCode = couponCode,
                giftCardCode = giftCardCode,
            )
        ) {
            is Result.Success -> uiState.value = OrderDetailsState.OrderDetails(
                storeName = storeAddress ?: "",
                items = basketItems,
                netTotal = Price(result.value.subTotal, currency),
                estimatedTax = if (!result.value.vatIncludedInPrice) Price(result.value.itemsSalesTax, currency) else null,
                total = Price(result.value.totalCharge, currency),
                carryoutBagCharge = if (!result.value.vatIncludedInPrice) Price(result.value.carryoutBagCharge, currency) else null,
                vatIncludedInPrice = result.value.vatIncludedInPrice,
                currency,
            )
            is Result.Failure -> uiState.value = OrderDetailsState.ErrorState
        }
    }
}
