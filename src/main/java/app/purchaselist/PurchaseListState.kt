/*
 * Immutable snapshot of the purchase list screen. Every field has a default, so
 * PurchaseListState() is the empty starting state, and null bag quantity or price means the
 * checkout session has not supplied them.
 */
package app.purchaselist

import app.basket3.Price
import com.dralavia.sdk.internal.repository.data.BasketItem

data class PurchaseListState(
    val isLoading: Boolean = false,
    val shoppingBagQuantity: Int? = null,
    val pricePerBag: Price? = null,
    val purchasedItems: List<BasketItem> = emptyList(),
    val storeAddress: String = ""
)
