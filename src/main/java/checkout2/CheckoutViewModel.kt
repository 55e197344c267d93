/*
 * Drives the checkout screen: it mirrors the basket store and store repository into one
 * CheckoutState, turns the payment button into a payment-methods request, and routes outcomes as
 * navigation events. The basket and store flows are collected from init, so state updates start at
 * construction. A payment button tap may detour through a student status check before the payment
 * methods screen. Post-payment work goes to PaymentResultSuccessAction and PaymentStatusFetcher,
 * which read this model's basket, repositories and saved checkoutInfo.
 */
package checkout2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import app.repository.FetchFailure
import app.repository.LaunchFetchBasketContinuation
import app.repository.PaymentMethodsContinuation
import app.repository.Result
import app.repository.StudentStatusContinuation
import app.repository.wrapApiCall
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.rennorio.model.RennorioPaymentMethods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.ErrorReporter

class CheckoutViewModel(app: Application) : DralaViaNavViewModel<CheckoutEvent>(app) {
    val stateFlow = MutableStateFlow(CheckoutState())
    /**
     * Same flow object as stateFlow, not a copy, so writes to _state reach stateFlow collectors.
     */
    private val stateFlowCopy = stateFlow
    internal var _state
        get() = stateFlowCopy.value
        set(state) {
            stateFlowCopy.value = state
        }

    val orderRepo by lazy { services.checkoutRepository() }
    val checkoutStore by lazy { services.basketRepository() }
    val userRepo by lazy { services.userRepository() }
    private val storeRepo by lazy { services.storeRepository() }
    val paymentRepo by lazy { services.paymentRepository() }

    /**
     * Read once at construction, which also forces the lazy userRepo; later changes to user
     * details do not update it.
     */
    val studentVerified = userRepo.userDetailsState.value?.isVerified ?: false

    internal var basket: Basket? = null

    init {
        // Keeps the latest basket for PaymentStatusFetcher and drops paused items; the price
        // prefers discountPrice, so a null discount with original 10 gives 10, and a null basket
        // clears both fields.
        collectFlow(checkoutStore.basketFlow) { basket ->
            this.basket = basket
            _state = _state.copy(
                basketItems = basket?.items?.filter { !it.paused },
                basketPrice = basket?.discountPrice ?: basket?.originalPrice
            )
        }

        collectFlow(storeRepo.stores) { store ->
            store?.let {
                _state = _state.copy(storeAddress = "${it.name}, ${it.region}")
            }
        }

        collectFlow(checkoutStore.basketEvents) {
            // Every basket event, whatever its payload, becomes PaymentButtonClicked.
            navigateTo(PaymentButtonClicked)
        }
    }

    /** Home delivery found no shipping options: back to the self-checkout tab. */
    fun switchToCustomSection() = navigateTo(NavigateToTab(CheckoutType.SelfCheckout))

    /** The QR/help link: pay at the till with the basket code instead. */
    fun onShowQrCodeClicked() = navigateTo(NavigateToRedeem)

    /** A paid basket: reset and refetch the basket, then the success screen. */
    suspend fun completePurchase() = PaymentResultSuccessAction(this).execute()

    /** Compact devices, back from the drop-in: asks the backend for the basket's payment status. */
    suspend fun fetchPaymentStatus() = PaymentStatusFetcher(this).fetchPaymentStatus()

    fun onPaymentButtonClicked(
        checkoutInfo: CheckoutInfo,
        enableButton: () -> Unit
    ) {
        val basketId = checkoutInfo.basketId
        // Without a basket id no request is made, and the button is re-enabled at once.
        if (basketId == null) {
            enableButton()
            return
        }
        // At most one entry, so itemQuantities is either empty or maps that item's id to its
        // quantity.
        val items = listOfNotNull(checkoutInfo.additionalItem)
        viewModelScope.launch {
            val result = wrapApiCall(
                PaymentMethodsContinuation(
                    paymentRepo = paymentRepo,
                    basketId = basketId,
                    deliverySessionId = checkoutInfo.deliverySessionId,
                    buyerName = checkoutInfo.name,
                    buyerEmail = checkoutInfo.email,
                    itemQuantities = items.associate { it.id to it.quantity }
                )
            )
            when (result) {
                is Result.Success -> {
                    // Saved only on success; PaymentResultSuccessAction reads its email with !!,
                    // so this must happen before completePurchase.
                    _state = _state.copy(checkoutInfo = checkoutInfo)
                    val discountDetails = if (SlSession.isStudentDiscountEnabled()) {
                        userRepo.userDetailsState.value
                    } else null
                    // The student path runs only when the session flag is on and the details mark
                    // isStudent; a flag that is off or missing details go straight to payment
                    // methods.
                    if (discountDetails?.isStudent == true)
                        startPaymentIfVerifiedStudent(result.value)
                    else
                        navigateTo(PaymentMethodsEvent(result.value))
                }
                is Result.Failure -> {
                    val error = result.error
                    // Matches the exact message text; every other failure, other bad requests
                    // included, returns to the review step.
                    if (error is FetchFailure.ApiError.BadRequest && error.exception.message == "Another transaction in progress") {
                        navigateTo(ConfirmationStepDestination)
                    } else {
                        navigateTo(ReviewStepDestination)
                    }
                }
            }
            // Runs after whichever navigation the result chose, the student check included.
            enableButton()
        }
    }

    private suspend fun startPaymentIfVerifiedStudent(paymentMethods: RennorioPaymentMethods) {
        // With no stored email there is no status call and no navigation.
        userRepo.userDetailsState.value?.email?.let { email ->
            val result = wrapApiCall(
                StudentStatusContinuation(
                    userRepo = userRepo,
                    email = email
                )
            )
            when (result) {
                is Result.Success -> {
                    // Only the exact string VALID continues to payment; any other result offers an
                    // action that clears the student flag.
                    if (result.value.result == "VALID")
                        navigateTo(PaymentMethodsEvent(paymentMethods))
                    else {
                        navigateTo(CheckoutActionHolder {
                            viewModelScope.launch {
                                when (val updateResult = userRepo.updateUser(isStudent = false)) {
                                    is Result.Success -> {
                                        // The refetch runs in the basket store's scope, not
                                        // viewModelScope, and is not awaited.
                                        checkoutStore.scope.launch { LaunchFetchBasketContinuation(checkoutStore, false)() }
                                    }
                                    is Result.Failure -> {
                                        ErrorReporter.report(updateResult.error.exception, "Failed to turn off student discount")
                                        navigateTo(PaymentUnavailable)
                                    }
                                    // No user details loaded: nothing to update.
                                    null -> Unit
                                }
                            }
                        })
                    }
                }
                is Result.Failure -> {
                    navigateTo(PaymentUnavailable)
                }
            }
        }
    }
}
