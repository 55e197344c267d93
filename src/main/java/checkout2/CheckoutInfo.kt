/*
 * Immutable checkout details, which default to self-checkout with no delivery session, basket or
 * prices.
 */
package checkout2

import app.basket3.Price
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

/**
 * Contact and address fields default to empty strings rather than null, and the delivery-options
 * request sends them as they are.
 */
data class CheckoutInfo(
    val type: CheckoutType = CheckoutType.SelfCheckout,
    val deliverySessionId: String? = null,
    val additionalItem: SlAdditionalItem? = null,
    val pricePerShoppingBag: Price? = null,
    val totalCharge: Price? = null,
    val basketId: String? = null,
    val currency: String? = null,
    val name: String? = null,
    val email: String = "",
    val address: String = "",
    val postalCode: String = "",
    val city: String = "",
    val phone: String = "",
    val country: String = "",
)
