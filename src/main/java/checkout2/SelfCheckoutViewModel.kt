/*
 * Runs a self-checkout screen: it loads the basket, takes the first misc item as the shopping-bag
 * product, and asks the checkout repository for a payment preview whenever the bag count changes.
 * All screen data sits in one immutable State inside a MutableStateFlow, and each change replaces
 * it with a copy. Two flows started in init derive the enabled state of the buttons from it.
 * onViewCreated has to run first to fill basket id, currency and selectedPaymentMethod; until then
 * setBagQuantity and resolveDefaultItem return without doing anything. Failures navigate with
 * DismissEvent or BackEvent, whose callbacks call onViewCreated again.
 */
package checkout2

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.basket3.Price
import app.config.SlSession
import app.repository.Result
import app.repository.Store
import app.ui.collectFlow
import app.util.getValue
import app.util.setValue
import app.viewmodel2.DralaViaNavViewModel
import checkout.location.CheckoutLocationViewModel
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.MiscItem
import model.PaymentPreview
import model.ShoppingBags

class SelfCheckoutViewModel(app: Application) : DralaViaNavViewModel<SelfCheckoutViewModel.ViewEvent>(app) {
    private val repository by lazy { services.checkoutRepository() }
    private val basketHolder by lazy { services.basketRepository() }
    private val userRepository by lazy { services.userRepository() }
    private val storeRepository by lazy { services.storeRepository() }
    /**
     * Read once at construction; it is false when no user details are loaded or when isVerified is
     * null.
     */
    val userVerified = userRepository.userDetailsState.value?.isVerified ?: false
    /**
     * Upper bound for the bag count, used by the clamps in onViewCreated and onBagsIncreaseClicked
     * and by the add button's enabled rule.
     */
    private val maxQuantity = 99
    val mutableState = MutableStateFlow(State())
    private val stateFlow = mutableState
    /**
     * Delegates to the state flow, so every assignment emits a new State to collectors, including
     * the two flows started in init.
     */
    private var _state by stateFlow
    val state get() = _state
    fun setState(state: State) { _state = state }
    /**
     * Read once; when true, the action button also needs verificationStatus to be Verified.
     */
    private val configFlag = SlSession.state.featureToggles.locationVerification
    var verificationStatus = MutableStateFlow<CheckoutLocationViewModel.VerificationState?>(null)
    /**
     * Set only by the first onViewCreated call that gets a non-null item; later items are ignored
     * and the default preview is requested instead.
     */
    private var selectedItem: SlAdditionalItem? = null
    /**
     * First misc item from the repository; its barcode and price define the bag product and its
     * price per bag.
     */
    private var selectedPaymentMethod: MiscItem? = null

    sealed class ViewEvent : NavDestination
    class DismissEvent(val onDismiss: () -> Unit) : ViewEvent()
    class BackEvent(val onBackPressed: () -> Unit) : ViewEvent()
    class PaymentEvent(val name: String, val bagCount: Int, val email: String) : ViewEvent()

    /**
     * The action button is enabled only when no preview is loading, the email is valid or the user
     * is verified, terms are accepted or the user is verified, and, with the flag on, location is
     * Verified.
     */
    init {
        // Manage buttons enabling.
        combine(
            stateFlow, verificationStatus
        ) { state, _ ->
            !state.paymentSummary.isLoading && (userVerified || Patterns.EMAIL_ADDRESS.matcher(_state.checkoutInfo.email).matches()) && (userVerified || state.paymentSummary.termsAndConditionsCheckBox) && (!configFlag || verificationStatus.value == CheckoutLocationViewModel.VerificationState.Verified)
        }.distinctUntilChanged().onEach {
            // Writing state re-emits stateFlow and recomputes the same boolean;
            // distinctUntilChanged stops that from turning into an endless chain of writes.
            _state = _state.copy(paymentSummary = _state.paymentSummary.copy(actionButtonEnabled = it))
        }.launchIn(viewModelScope)

        /**
         * Keyed only on the loading flag and the bags, so writing the two enabled flags does not
         * retrigger it; for example, quantity 99 disables add and 0 disables remove.
         */
        stateFlow.map { it.paymentSummary.isLoading to it.shoppingBags }.distinctUntilChanged().onEach {
            _state = _state.copy(
                removeBagButtonEnabled = !_state.paymentSummary.isLoading && _state.shoppingBags.quantity > 0,
                addBagButtonEnabled = !_state.paymentSummary.isLoading && _state.shoppingBags.quantity < maxQuantity
            )
        }.launchIn(viewModelScope)

        collectFlow(storeRepository.stores) { store ->
            _state = _state.copy(store = store)
        }

        /**
         * Prefills name and email from the account; the details card stays editable unless
         * isVerified is exactly true.
         */
        userRepository.userDetailsState.value?.let { userDetails ->
            _state = _state.copy(
                checkoutInfo = CheckoutInfo(
                    name = userDetails.name ?: "",
                    email = userDetails.email ?: ""
                ), detailsCardIsEditable = !(userDetails.isVerified == true)
            )
        }

        /**
         * Input fields start collapsed when the user is verified or the prefilled email already
         * matches the email pattern.
         */
        _state = _state.copy(collapseInputFields = (userVerified || Patterns.EMAIL_ADDRESS.matcher(_state.checkoutInfo.email).matches()))
    }

    // Returns true when the misc items could not be loaded.
    private suspend fun loadStore(): Boolean {
        // An empty success list still returns false and leaves selectedPaymentMethod unchanged, so
        // later bag changes return early while it is null.
        when (val result = repository.getMiscItems()) {
            is Result.Success -> {
                val misc = result.value.firstOrNull()
                if (misc != null) {
                    selectedPaymentMethod = misc
                }
                return false
            }

            is Result.Failure -> {
                return true
            }
        }
    }

    /**
     * Marks the summary as loading and sends the current bags plus name and email to placeOrder.
     * On success it stores the charge and taxes in the given currency. The result is returned so
     * that setBagQuantity can roll back its bags.
     */
    private suspend fun submitPayment(basketId: String, currency: String): Result<PaymentPreview> {
        _state = _state.copy(paymentSummary = _state.paymentSummary.copy(isLoading = true))
        val id = _state.shoppingBags.id
        // When no bag product is known, the preview is requested without bags.
        val items = if (id != null) {
            listOf(
                SlAdditionalItem(id, _state.shoppingBags.quantity)
            )
        } else {
            listOf()
        }
        return repository.placeOrder(basketId, items = items, name = _state.checkoutInfo.name, email = _state.checkoutInfo.email).also { result ->
            when (result) {
                is Result.Success -> _state = _state.copy(paymentSummary = _state.paymentSummary.copy(isLoading = false,
                    totalCharge = Price(result.value.totalCharge, currency), totalTaxes = Price(result.value.totalTaxes, currency), vatIncludedInPrice = result.value.vatIncludedInPrice))
                is Result.Failure -> {
                    _state = _state.copy(paymentSummary = _state.paymentSummary.copy(isLoading = false))
                    // The retry passes selectedItem; when that is already set, onViewCreated takes
                    // the resolveDefaultItem branch and does not reapply its quantity.
                    navigateTo(BackEvent { onViewCreated(selectedItem) })
                }
            }
        }
    }

    /**
     * Reads name, bag count and email from the state at the moment of the call.
     */
    fun sendCheckoutEvent() = navigateTo(PaymentEvent(mutableState.value.checkoutInfo.name, mutableState.value.shoppingBags.quantity, mutableState.value.checkoutInfo.email))

    fun onViewCreated(additionalItem: SlAdditionalItem?) {
        viewModelScope.launch {
            // Start loading default bag
            _state = _state.copy(paymentSummary = _state.paymentSummary.copy(isLoading = true))

            // Basket id and currency must be copied into state before the preview calls, which
            // return early without them.
            val basket = basketHolder.basketFlow.value
            basket?.let {
                _state = _state.copy(basketId = it.id, currency = it.currency)
            }

            if (loadStore()) {
                navigateTo(DismissEvent { onViewCreated(additionalItem) })
            } else {
                val price = selectedPaymentMethod
                val currency = _state.currency
                if (currency != null) {
                    // Replaces the bag product only when the misc item has both a barcode and a
                    // price and a currency is known; the current quantity is kept.
                    price?.let { it.barcode?.let { it1 -> it.price?.let { it2 -> _state = _state.copy(shoppingBags = ShoppingBags(it1, _state.shoppingBags.quantity, Price(it2, currency))) } } }
                }
                // On the first call with an item, its quantity is adopted after clamping, so 150
                // becomes 99. Otherwise the preview is requested for the current bags.
                if (additionalItem != null && selectedItem == null) {
                    selectedItem = additionalItem
                    setBagQuantity(min(additionalItem.quantity, maxQuantity))
                } else {
                    resolveDefaultItem()
                }
            }
        }
    }

    private fun resolveDefaultItem() {
        viewModelScope.launch {
            val basketId = _state.basketId ?: return@launch
            val currency = _state.currency ?: return@launch
            submitPayment(basketId, currency)
        }
    }

    /**
     * Shows the new count at once and disables both bag buttons. If placeOrder fails, it restores
     * the previous bags. The value is not clamped here, so callers clamp it.
     */
    fun setBagQuantity(newValue: Int) {
        viewModelScope.launch {
            val basketId = _state.basketId ?: return@launch
            val currency = _state.currency ?: return@launch
            val price = selectedPaymentMethod?.price ?: return@launch
            val barcode = selectedPaymentMethod?.barcode ?: return@launch
            val backup = _state.shoppingBags
            _state = _state.copy(
                shoppingBags = ShoppingBags(
                    barcode, newValue, Price(price, currency)
                ),
                removeBagButtonEnabled = false,
                addBagButtonEnabled = false
            )
            val result = submitPayment(basketId, currency)
            if (result is Result.Failure) {
                _state = _state.copy(shoppingBags = backup)
            }
        }
    }

    /**
     * Clamped at 99: 99 + 1 stays 99, but a preview request is still sent.
     */
    fun onBagsIncreaseClicked() = setBagQuantity(min(_state.shoppingBags.quantity + 1, maxQuantity))

    /**
     * Clamped at 0: 0 - 1 stays 0.
     */
    fun onBagsDecreaseClicked() = setBagQuantity(max(_state.shoppingBags.quantity - 1, 0))

    /**
     * Feeds the action button rule in init for unverified users.
     */
    fun setTermsAccepted(accepted: Boolean) {
        _state = _state.copy(paymentSummary = _state.paymentSummary.copy(termsAndConditionsCheckBox = accepted))
    }

    /** What the Pay button pays for: this basket, the contact details and the bags, as previewed. */
    fun checkoutInfo() = checkout2.CheckoutInfo(
        type = CheckoutType.SelfCheckout,
        basketId = _state.basketId,
        currency = _state.currency,
        name = _state.checkoutInfo.name,
        email = _state.checkoutInfo.email,
        additionalItem = _state.shoppingBags.id?.let { SlAdditionalItem(it, _state.shoppingBags.quantity) },
        pricePerShoppingBag = _state.shoppingBags.pricePerBag,
        totalCharge = _state.paymentSummary.totalCharge,
    )

    /**
     * Verified users keep their account email, so edits are ignored.
     */
    fun updateEmail(email: String?) {
        if (userVerified) return
        // A null e-mail becomes an empty string; surrounding spaces are trimmed.
        val emailChange = email?.trim() ?: ""
        _state = _state.copy(checkoutInfo = _state.checkoutInfo.copy(email = emailChange))
    }

    /**
     * Before the first calculation, add is enabled and remove is disabled.
     */
    data class State(
        val paymentSummary: PaymentSummaryState = PaymentSummaryState(),
        val checkoutInfo: CheckoutInfo = CheckoutInfo(),
        val basketId: String? = null,
        val currency: String? = null,
        val shoppingBags: ShoppingBags = ShoppingBags(),
        val collapseInputFields: Boolean = false,
        val detailsCardIsEditable: Boolean = true,
        val removeBagButtonEnabled: Boolean = false,
        val addBagButtonEnabled: Boolean = true,
        val showPaymentButtonSpinner: Boolean = false,
        val store: Store? = null,
    )

    /**
     * The totals stay null until the first successful preview, and a failed preview keeps the
     * previous values.
     */
    data class PaymentSummaryState(val actionButtonEnabled: Boolean = false,
                                   val isLoading: Boolean = false,
                                   val totalCharge: Price? = null,
                                   val totalTaxes: Price? = null,
                                   val vatIncludedInPrice: Boolean? = null,
                                   val termsAndConditionsCheckBox: Boolean = false)

    data class CheckoutInfo(
        val name: String = "",
        val email: String = ""
    )
}
