/*
 * Maps checkout resolver view actions to navigation effects through navigateTo, with one effect
 * for each close, guest checkout or login click, and ignores any other action. The handler is
 * attached to viewActions in init on viewModelScope, so collection stops when that scope is
 * cancelled.
 */
package app.checkout2

import analytics.AnalyticsDispatcher
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.event.ScreenEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CheckoutResolverViewModel(application: Application) : BaseViewModel<CheckoutResolverViewAction, CheckoutResolverEffect>(application) {

    private val basketViewModel by lazy { dependencies.basketRepository() }

    init {
        val viewActionHandler: suspend (CheckoutResolverViewAction) -> Unit = { action ->
            when (action) {
                CloseClick -> navigateTo(CloseAction)
                GuestCheckoutClick -> {
                    // Reads the current basket snapshot; if it is null, tracking is skipped but
                    // navigation to guest checkout still happens.
                    val basket = basketViewModel.basketFlow.value

                    basket?.let {
                        AnalyticsDispatcher.track(ScreenEvent.InAppCheckout(guest = true, basket = it), null)
                    }

                    navigateTo(GuestCheckoutAction)
                }
                LoginClick -> navigateTo(LoginAction)

                else -> {}
            }
        }

        viewActions
            .onEach(viewActionHandler)
            .launchIn(viewModelScope)
    }
}
