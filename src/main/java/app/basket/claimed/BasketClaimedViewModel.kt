/*
 * Decides where to go after the user confirms a claimed basket. The view model starts from a
 * default ViewState and subscribes to view actions in init. On PayNow it reads the current
 * transfer type: Transfer leads to the basket. PayNow checks the first emitted store and the
 * session state.
 */
package app.basket.claimed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.config.SlSession
import app.viewmodel2.StateViewModel

internal class BasketClaimedViewModel(
    application: Application
) : StateViewModel<ViewState, ViewAction, ClaimedAction>(ViewState(), application) {

    /**
     * The repository is lazy, so it is only obtained when the PayNow transfer type first needs a
     * store.
     */
    private val repository by lazy { services.storeRepository() }

    init {
        viewActionDispatcher
            .onEach { action ->
                if (action == PayNow) onContinueClicked()
            }
            .launchIn(viewModelScope)
    }

    private fun onContinueClicked() {
        viewModelScope.launch {
            // The state is read inside the coroutine, so the branch uses the transfer type at the
            // time of the click.
            when (getViewState().transferType) {
                TransferType.Transfer -> navigateTo(NavigateToBasket)
                TransferType.PayNow -> {
                    // first suspends until the stores flow emits once. For example, a store with
                    // adyenAvailable true and no active session leads to checkout.
                    val store = repository.stores.first()
                    // The basket route needs both adyenAvailable and an active (personal shopper)
                    // session. Every other case goes to checkout.
                    if (store != null && store.adyenAvailable) {
                        if (SlSession.isSessionActive) navigateTo(NavigateToBasket)
                        else navigateTo(NavigateToCheckout)
                    } else {
                        navigateTo(NavigateToCheckout)
                    }
                }
            }
        }
    }
}
