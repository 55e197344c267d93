package app.repository

import app.rennorio.DralaViaApiService

class PaymentRepository(
    val api: DralaViaApiService
) : LifecycleRepository() {

    /**
     * Starts null; nothing in this class sets or clears it.
     */
    var token: String? = null

    /** Starts the Adyen payment; the reply holds an `action` or a `resultCode`. */
    suspend fun initiatePayment(paymentMethod: Map<*, *>, returnUrl: String, storePaymentMethod: Boolean): Result<Map<*, *>> =
        wrapApiCall { api.initiatePayment(paymentMethod, returnUrl, storePaymentMethod) }

    /** Sends the details of an Adyen action; the reply holds the `resultCode`. */
    suspend fun submitPaymentDetails(details: Map<*, *>): Result<Map<*, *>> =
        wrapApiCall { api.submitAdditionalPaymentDetails(details) }
}
