/*
 * Models three screen states: loading and error carry no data, while OrderDetails holds store
 * text, basket items, nullable prices and the currency code.
 */
package app.checkout3

import app.basket3.Price
import com.dralavia.sdk.internal.repository.data.BasketItem

sealed class OrderDetailsState {
    object LoadingState : OrderDetailsState()

    object ErrorState : OrderDetailsState()

    data class OrderDetails(
        val storeName: String,
        val items: List<BasketItem>,
        val netTotal: Price?,
        val estimatedTax: Price?,
        val total: Price?,
        val carryoutBagCharge: Price?,
        val vatIncludedInPrice: Boolean,
        val currency: String,
    ) : OrderDetailsState()
}
