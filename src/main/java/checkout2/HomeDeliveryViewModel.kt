/*
 * Holds the home-delivery checkout form as one immutable State inside a MutableStateFlow, and
 * every change is a copy written back through setState. Collectors started in init react to each
 * new state: they reload delivery options when the form collapses, set the save button, and derive
 * the payment button flags. Init then fills the form from the user details, the basket and the
 * selected store, collapses it if it is already valid, and requests a payment preview.
 * updatePaymentPreview replaces the basket total with the service's charge or emits a
 * GenericError, and checkoutInfo() bundles the state for payment.
 */
package checkout2

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.basket3.Price
import app.flow.EventStream
import app.util.getValue
import app.util.setValue
import app.repository.Result
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HomeDeliveryViewModel(application: Application) : DralaViaNavViewModel<NavDestination>(application) {
    /**
     * Resolved on first use; only updatePaymentPreview calls it, to fetch the charged total.
     */
    internal val previewUseCase by lazy { this.services.checkoutRepository() }
    private val storeRepository by lazy { this.services.storeRepository() }

    /**
     * Single source of screen state: _state delegates to it, so each setState publishes here and
     * wakes the collectors in init.
     */
    val mutableState = MutableStateFlow(State())
    var state: State
        get() = _state
        @JvmName("replaceState") set(value) { _state = value }
    fun setState(state: State) { _state = state }

    /** Whether the widget is shown fullscreen in its dialog. */
    val isWebViewDialogVisible = MutableStateFlow(false)

    /**
     * Kept so clearDeliveryOptions can cancel a running load before another starts.
     */
    internal var deliveryOptionsJob: Job? = null
    /**
     * Cancelled at the start of each updatePaymentPreview, so only the newest request keeps
     * running.
     */
    private var paymentPreviewJob: Job? = null

    internal val errorEvents = EventStream<ErrorType>()
    val errors = errorEvents

    /**
     * Replay 1 with DROP_OLDEST keeps only the newest string for late collectors, and tryEmit
     * never suspends.
     */
    internal val oneShotEvents = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val oneShotEventsFlow = oneShotEvents

    internal val paymentRequests = EventStream<Boolean>()
    val paymentRequestsFlow = paymentRequests

    /**
     * Reads and writes go to mutableState through the imported getValue/setValue operators.
     */
    private var _state by mutableState

    private val Flow<State>.collapseInputFieldsFlow: Flow<Boolean>
        get() = map { it.collapseInputFields }



    /**
     * Reads the same collapse flag, so the save button is hidden whenever the form is collapsed.
     */
    private val Flow<State>.saveButtonFlow: Flow<Boolean>
        get() = map { it.collapseInputFields }

    enum class ErrorType {
        NoDeliveryOptionAvailable,
        GenericError,
    }

    /**
     * The first two flags are recomputed from other State fields by the third collector in init.
     * totalAmount comes from the basket and is later replaced by the preview.
     */
    data class PaymentSummaryState(
        val showActionButton: Boolean = true,
        val actionButtonEnabled: Boolean = false,
        val isLoadingTotalPrice: Boolean = false,
        val totalAmount: Price? = null,
    )

    data class CheckoutInfo(
        val deliverySessionId: String? = null,
        val name: String = "",
        val email: String = "",
        val address: String = "",
        val postalCode: String = "",
        val city: String = "",
        val phone: String = "",
        val country: String = "",
    )

    data class State(
        val checkoutInfo: CheckoutInfo = CheckoutInfo(),
        val paymentSummary: PaymentSummaryState = PaymentSummaryState(),
        val currency: String? = null,
        val basketId: String? = null,
        val showEmailInputField: Boolean = true,
        val collapseInputFields: Boolean = false,
        val saveButtonState: SaveButtonState = SaveButtonState.Enabled,
        val saveAsDefaultToggleButtonState: SaveAsDefaultToggleState = SaveAsDefaultToggleState.Unchecked,
        val showDeliveryOptions: Boolean = false,
        val isLoadingDeliveryOptions: Boolean = false,
        val hasSelectedDeliveryOption: Boolean = false,
        val showPaymentButtonSpinner: Boolean = false,
        val error: ErrorType? = null,
    )

    enum class SaveButtonState {
        Enabled,
        Disabled,
        Gone
    }

    enum class SaveAsDefaultToggleState {
        Unchecked,
        Checked,
        Gone,
    }

    init {
        val basketRepository by lazy { services.basketRepository() }
        val userRepository by lazy { services.userRepository() }
        // Blocks the constructing thread until stores emits its first value or completes, so the
        // country is set before the validity check at the end of init.
        val selectedStore = runBlocking { storeRepository.stores.firstOrNull() }
        // StateFlow emits on every state change, and distinctUntilChanged limits this block to
        // real changes of the collapse flag. Options are cleared either way, and only a change to
        // true starts a new load.
        mutableState.collapseInputFieldsFlow.distinctUntilChanged().onEach { shouldCollapse ->
            clearDeliveryOptions()

            if (shouldCollapse) {
                deliveryOptionsJob = viewModelScope.launch {
                    updateDeliveryOptionsCoroutine()
                }
            }
        }.launchIn(viewModelScope)

        // Collapsed gives Gone, valid fields give Enabled, anything else gives Disabled. Writing
        // state here emits again, but the copy is equal, and StateFlow drops equal values, so it
        // does not loop.
        mutableState.saveButtonFlow.onEach { shouldDisableSaveButton ->
            setState {
                copy(
                    saveButtonState = when {
                        shouldDisableSaveButton -> SaveButtonState.Gone
                        isSaveEnabled() -> SaveButtonState.Enabled
                        else -> SaveButtonState.Disabled
                    }
                )
            }
        }.launchIn(viewModelScope)

        // For example, showDeliveryOptions true with isLoadingDeliveryOptions false shows the
        // button. It is enabled only once an option is selected and no total is loading. As above,
        // the equal copy written back ends the re-emission.
        mutableState.onEach { newState ->
            setState {
                copy(
                    paymentSummary = paymentSummary.copy(
                        showActionButton = newState.showDeliveryOptions && !newState.isLoadingDeliveryOptions,
                        actionButtonEnabled = newState.hasSelectedDeliveryOption && !newState.paymentSummary.isLoadingTotalPrice,
                    )
                )
            }
        }.launchIn(viewModelScope)

        // Uses the current snapshot only. A verified user gets no email field. Because this
        // replaces the whole CheckoutInfo, it must run before the country is set below.
        val userDetails = userRepository.userDetailsState.value
        if (userDetails != null) {
            setState {
                copy(
                    checkoutInfo = CheckoutInfo(
                        name = userDetails.name.orEmpty(),
                        email = userDetails.email.orEmpty(),
                    ),
                    showEmailInputField = !userDetails.isVerified
                )
            }
        }
        // Each non-null basket sets the total to the discount price if there is one, else the
        // original price. It also supplies the basketId and currency that updatePaymentPreview
        // needs.
        collectFlow(basketRepository.basketFlow.filterNotNull()) { basket ->
            setState {
                copy(
                    paymentSummary = paymentSummary.copy(
                        totalAmount = basket.discountPrice ?: basket.originalPrice
                    ),
                    currency = basket.currency,
                    basketId = basket.id,
                )
            }
        }

        if (selectedStore != null) {
            setState {
                copy(
                    checkoutInfo = checkoutInfo.copy(
                        country = selectedStore.countryCode
                    )
                )
            }
        }
        // If the prefilled form is already valid, collapsing it here makes the first collector
        // load delivery options.
        setLoadingDeliveryOptions(isSaveEnabled())
        // Returns without a request if basketId or currency is still null at that moment.
        updatePaymentPreview()
    }

    /**
     * Cancels first, so the previous load does not go on running once the flags are reset.
     */
    internal fun clearDeliveryOptions() {
        deliveryOptionsJob?.cancel()
        setState {
            copy(
                showDeliveryOptions = false,
                isLoadingDeliveryOptions = false,
                hasSelectedDeliveryOption = false,
            )
        }
    }

    /**
     * Reads the live state. Email must match Android's EMAIL_ADDRESS pattern, and the other six
     * fields only need to be non-blank, so a phone of "  " fails.
     */
    fun isSaveEnabled(): Boolean {
        val checkoutInfo = this.mutableState.value.checkoutInfo

        return with(checkoutInfo) {
            name.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.orEmpty()).matches()
                && address.isNotBlank()
                && postalCode.isNotBlank()
                && city.isNotBlank()
                && country.isNotBlank()
                && phone.isNotBlank()
        }
    }

    /**
     * A null email becomes an empty string, which then fails isSaveEnabled.
     */
    fun setEmail(email: String?) {
        setState {
            copy(checkoutInfo = checkoutInfo.copy(email = email.orEmpty().trim()))
        }
    }

    /** Save: the form collapses into the details card (when every field is valid) and delivery options load. */
    fun saveAddress() = setLoadingDeliveryOptions(isSaveEnabled())

    /** What Continue pays for: this basket delivered to the saved address with the chosen delivery. */
    fun checkoutInfo() = checkout2.CheckoutInfo(
        type = CheckoutType.HomeDelivery,
        basketId = _state.basketId,
        currency = _state.currency,
        deliverySessionId = _state.checkoutInfo.deliverySessionId,
        totalCharge = _state.paymentSummary.totalAmount,
        name = _state.checkoutInfo.name,
        email = _state.checkoutInfo.email,
        address = _state.checkoutInfo.address,
        postalCode = _state.checkoutInfo.postalCode,
        city = _state.checkoutInfo.city,
        phone = _state.checkoutInfo.phone,
        country = _state.checkoutInfo.country,
    )

    /**
     * Only flips collapseInputFields. The loading itself, or the clearing when the flag is false,
     * comes from the first collector in init.
     */
    fun setLoadingDeliveryOptions(loading: Boolean) {
        setState {
            copy(collapseInputFields = loading)
        }
    }

    fun updatePaymentPreview() {
        paymentPreviewJob?.cancel()
        paymentPreviewJob = viewModelScope.launch {
            val basketId = mutableState.value.basketId ?: return@launch
            val currency = mutableState.value.currency ?: return@launch
            // Setting this flag before the request turns actionButtonEnabled off through the third
            // collector until the request finishes.
            setState(function = { copy(paymentSummary = mutableState.value.paymentSummary.copy(isLoadingTotalPrice = true)) })
            val result = previewUseCase.getPaymentPreview(
                basketId = basketId,
                deliverySessionId = mutableState.value.checkoutInfo.deliverySessionId,
                name = mutableState.value.checkoutInfo.name,
                email = mutableState.value.checkoutInfo.email,
            )
            when (result) {
                is Result.Success -> {
                    // The service's totalCharge is paired with the currency read before the
                    // request.
                    setState {
                        val paymentSummary =
                            mutableState.value.paymentSummary.copy(
                                isLoadingTotalPrice = false,
                                totalAmount = Price(result.value.totalCharge, currency),
                            )
                        copy(paymentSummary = paymentSummary)
                    }
                }

                is Result.Failure -> {
                    // On failure the previous total stays and only the loading flag is cleared.
                    errorEvents.tryEmit(ErrorType.GenericError)
                    val paymentSummary =
                        mutableState.value.paymentSummary.copy(isLoadingTotalPrice = false)
                    setState { copy(paymentSummary = paymentSummary) }
                }
            }
        }
    }

    /**
     * Applies the block to the current state and writes the result, which publishes it through
     * mutableState.
     */
    private inline fun setState(function: State.() -> State) {
        _state = _state.function()
    }
}
