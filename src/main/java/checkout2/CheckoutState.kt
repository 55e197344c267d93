/*
 * Screen state holding the checkout details plus an optional store address, basket items and
 * basket price.
 */
package checkout2

import com.dralavia.sdk.internal.repository.data.BasketItem
import app.basket3.Price

data class CheckoutState(
    val checkoutInfo: CheckoutInfo = CheckoutInfo(),
    val storeAddress: String? = null,
    val basketItems: List<BasketItem>? = null,
    val basketPrice: Price? = null,
)
