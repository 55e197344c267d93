/*
 * Fetches delivery options for a basket and shipping address, then copies the response into the
 * app's DeliveryOptions model, keeping only the widget, the delivery session id and the selected
 * delivery.
 */
package app.repository

import app.rennorio.DralaViaApiService
import model.Delivery
import model.DeliveryInfo
import model.DeliveryOptions

suspend fun getDeliveryOptions(
    api: DralaViaApiService,
    basketId: String,
    deliverySessionId: String?,
    name: String,
    email: String,
    phone: String,
    addressLine1: String,
    postalCode: String,
    city: String,
    countryCode: String
): DeliveryOptions {
    // Arguments are passed by position, so phone must stay ahead of the address fields to match
    // the api's order.
    return api.getDeliveryOptions(
        basketId,
        deliverySessionId,
        name,
        email,
        phone,
        addressLine1,
        postalCode,
        city,
        countryCode
    ).let { delivery ->
        DeliveryOptions(
            widget = delivery.widget,
            delivery = delivery.delivery.let {
                // selectedDelivery stays null when the response has none; otherwise only shipping
                // method, carrier and price are copied.
                Delivery(
                    sessionId = it.sessionId,
                    selectedDelivery = it.selectedDelivery?.let { itt ->
                        DeliveryInfo(
                            shippingMethod = itt.shippingMethod,
                            carrier = itt.carrier,
                            price = itt.price
                        )
                    }
                )
            }
        )
    }
}
