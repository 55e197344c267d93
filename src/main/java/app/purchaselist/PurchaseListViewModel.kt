/*
 * Builds a PurchaseListState from three repositories. The store flow keeps the address current,
 * while the basket items and checkout session are read once at construction. Each update copies
 * the current state and replaces only its own fields, so the updates don't overwrite one another.
 * Repositories are resolved lazily, on first use inside init.
 */
package app.purchaselist

import android.app.Application
import app.repository.BasketRepository
import app.repository.CheckoutRepository
import app.repository.StoreRepository
import app.ui.collectFlow
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PurchaseListViewModel(application: Application) : BaseViewModel(application) {

    private val basketRepository: BasketRepository by lazy { services.basketRepository() }
    private val additionalItemState: CheckoutRepository by lazy { services.checkoutRepository() }
    private val storeRepository: StoreRepository by lazy { services.storeRepository() }

    private val mutableState = MutableStateFlow(PurchaseListState())
    /**
     * This exposes the same MutableStateFlow rather than a read-only view, so writes through
     * either name change the one shared state.
     */
    val stateAlias = mutableState

    init {
        // A null store sets the address to an empty string instead of keeping the previous one.
        collectFlow(storeRepository.stores) { state ->
            mutableState.value = stateAlias.value.copy(storeAddress = state?.name ?: "")
        }
        // Read once here; paused items are filtered out, and nothing in this class refreshes the
        // list afterwards.
        basketRepository.callbackHandler?.let { state ->
            stateAlias.value = stateAlias.value.copy(purchasedItems = state.items.filterNot { it.paused })
        }

        // Quantity falls back to 0 when the session has no additional item, e.g. additionalItem
        // null → shoppingBagQuantity 0. The price is taken exactly as the session gives it.
        additionalItemState.session?.let { state ->
            mutableState.value = stateAlias.value.copy(shoppingBagQuantity = state.additionalItem?.quantity ?: 0, pricePerBag = state.pricePerShoppingBag)
        }
    }
}
