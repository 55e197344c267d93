package app.repository

import app.rennorio.DralaViaApiService
import checkout2.CheckoutInfo
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import model.DeliveryOptions
import model.MiscItem
import model.PaymentPreview

class CheckoutRepository(private val api: DralaViaApiService) : LifecycleRepository() {
    var session: CheckoutInfo? = null

    suspend fun getPaymentPreview(
        basketId: String,
        deliverySessionId: String? = null,
        additionalItems: List<SlAdditionalItem> = emptyList(),
        couponCode: String? = null,
        giftCardCode: String? = null,
        name: String = session?.name ?: "",
        email: String = session?.email ?: "",
    ): Result<PaymentPreview> {
        return wrapApiCall {
            // Duplicate item ids collapse into one map entry, keeping the last quantity. Only the
            // listed response fields are copied into PaymentPreview. The coupon and gift card codes
            // have no field in the preview request.
            api.previewPayment(
                additionalItems.associate { it.id to it.quantity },
                name,
                email,
                basketId,
                deliverySessionId
            ).let { PaymentPreview(it.email, it.name, it.totalCharge, it.totalTaxes, it.subTotal, it.carryoutBagCharge, it.itemsSalesTax, it.vatIncludedInPrice) }
        }
    }

    /** The preview of the order the shopper is about to pay, with their name and e-mail. */
    suspend fun placeOrder(basketId: String, items: List<SlAdditionalItem>, name: String, email: String): Result<PaymentPreview> =
        getPaymentPreview(basketId, session?.deliverySessionId, items, name = name, email = email)

    /** The store's shopping bags. */
    suspend fun getMiscItems(): Result<List<MiscItem>> = wrapApiCall { api.getCheckoutMiscItems() }

    suspend fun getDeliveryOptions(
        basketId: String,
        deliverySessionId: String?,
        name: String,
        email: String,
        address: String,
        postalCode: String,
        city: String,
        phone: String,
        country: String,
    ): Result<DeliveryOptions> = wrapApiCall {
        getDeliveryOptions(api, basketId, deliverySessionId, name, email, phone, address, postalCode, city, country)
    }

}
