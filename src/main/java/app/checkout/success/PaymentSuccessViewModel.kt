/*
 * Builds the payment success screen state at construction. It takes the current date, image ids
 * and links from the session configuration, non-null store emissions, the unpaused basket items
 * and the checkout session total. Every source writes the shared MutableStateFlow through update
 * with copy, so fields arrive independently. The links and the store can land after init returns.
 * User actions on viewActions become navigation events.
 */
package app.checkout.success

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.common.ui.DateFormats
import app.config.LinkType
import app.config.SlSession
import app.config.getLink
import app.ui.collectFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

internal class PaymentSuccessViewModel(
    application: Application,
) : BaseViewModel<PaymentSuccessAction, SuccessAction>(application) {
    /**
     * Resolved from dependencies on first access, which is the callbackHandler read in init.
     */
    private val basketRepository by lazy {
        dependencies.basketRepository()
    }
    private val userRepository by lazy {
        dependencies.userRepository()
    }
    private val storeRepository by lazy {
        dependencies.storeRepository()
    }

    private val _state: MutableStateFlow<PaymentSuccessState> = MutableStateFlow(PaymentSuccessState())
    val state: StateFlow<PaymentSuccessState> = _state
    /**
     * Same flow object as state, so writes through it reach state observers.
     */
    internal val mutableState get() = _state

    init {
        // Collected in viewModelScope, so action handling ends when the view model is cleared.
        viewActions.onEach {
            when (it) {
                Dismiss -> {
                    if (_state.value.dateOfPurchase != null) {
                        navigateTo(OpenUrl(_state.value.dateOfPurchase!!))
                    }
                }
                // DoneAction always navigates to BackToHomeAction.
                DoneAction -> navigateTo(BackToHomeAction)
            }
        }.launchIn(viewModelScope)

        // The purchase date is the device clock at construction, formatted with the shared
        // DateFormats pattern.
        val calendar = Calendar.getInstance()
        val dateFormat = DateFormats.dateFormat.value
        val dateFormatted = dateFormat.format(calendar.time)
        _state.update { it.copy(dateOfPurchase = dateFormatted) }

        // A null logotype leaves logotypeImage null.
        SlSession.state.textConfiguration.logotype?.let { rawImage ->
            _state.update {
                it.copy(
                    logotypeImage = rawImage.toInt()
                )
            }
        }

        SlSession.state.textConfiguration.paymentSuccess?.let { successImage ->
            _state.update {
                it.copy(
                    successImage = successImage.toInt()
                )
            }
        }
        // Each link lookup runs in its own coroutine, so the two may complete in either order. A
        // null link leaves its URL unset.
        viewModelScope.launch {
            SlSession.state.links.getLink(LinkType.Newsletter)?.let { url ->
                _state.update { it.copy(newsletterUrl = url) }
            }
        }

        viewModelScope.launch {
            SlSession.state.links.getLink(LinkType.Survey)?.let { url ->
                _state.update { it.copy(surveyUrl = url) }
            }
        }

        // Null store emissions are dropped, so a store already shown is never cleared.
        collectFlow(storeRepository.stores.filterNotNull()) { store ->
            _state.update { it.copy(store = store) }
        }
        // Items are read once here, so later basket changes do not reach state. Without a
        // callbackHandler, purchasedItems stays empty.
        basketRepository.callbackHandler?.let { handler ->
            _state.update { state ->
                state.copy(
                    purchasedItems = handler.items.filter { !it.paused }
                )
            }
        }

        // Without a checkout session, basketPrice stays null.
        dependencies.checkoutRepository().session?.let { session ->
            _state.update {
                it.copy(
                    basketPrice = session.totalCharge
                )
            }
        }
    }
}
