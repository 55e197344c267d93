package app.repository

import app.rennorio.DralaViaApiService
import checkout2.CheckoutInfo
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import model.PaymentPreview

class CheckoutRepository(private val api: DralaViaApiService) : LifecycleRepository() {
    var session: CheckoutInfo? = null

    suspend fun getPaymentPreview(
        storeId: String,
        locale: String? = null,
        additionalItems: List<SlAdditionalItem> = emptyList(),
        cartId: String,
        couponCode: String
    ): PaymentPreview {
        return wrapApiCall {
            // Duplicate item ids collapse into one map entry, keeping the last quantity. Only the
            // listed response fields are copied into PaymentPreview.
            api.previewPayment(
                additionalItems.associate { it.id to it.quantity },
                storeId,
                locale,
                cartId,
                couponCode
            ).let { PaymentPreview(it.email, it.name, it.totalCharge, it.totalTaxes, it.subTotal, it.carryoutBagCharge, it.itemsSalesTax, it.vatIncludedInPrice) }
        }
    }

}
