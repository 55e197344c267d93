/*
 * Keeps the latest store in a state flow and navigates away whenever the basket emits an event.
 */
package app.purchaselist

import android.app.Application
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PaymentViewModel(application: Application) : DralaViaNavViewModel<BaseState>(application) {

    private val mutableState = MutableStateFlow(PaymentFailedState(null))
    val state: MutableStateFlow<PaymentFailedState> = mutableState

    init {
        // The repositories are fetched on first access, which happens in the collectFlow calls
        // just below.
        val storeRepo by lazy { services.storeRepository() }
        val basketRepo by lazy { services.basketRepository() }

        collectFlow(storeRepo.stores) { store ->
            mutableState.value = state.value.copy(store = store)
        }

        collectFlow(basketRepo.basketEvents) {
            // Every basket event triggers this same navigation, whatever its content.
            navigateTo(PurchaseListEmpty)
        }
    }
}
