/*
 * Fetches the payment methods for a basket and keeps the returned transaction id on the payment
 * repository. The continuation class holds the request arguments, so the call can be run later or
 * again as a parameterless suspend function.
 */
package app.repository

import com.dralavia.rennorio.model.RennorioPaymentMethods

/** The payment methods for paying the basket; starts the payment transaction. */
class PaymentMethodsContinuation(
    private val paymentRepo: PaymentRepository,
    private val basketId: String,
    private val deliverySessionId: String?,
    private val buyerName: String?,
    private val buyerEmail: String,
    private val itemQuantities: Map<String, Int>,
) : suspend () -> RennorioPaymentMethods {
    /**
     * buyerName and buyerEmail are passed on as name and email.
     */
    override suspend fun invoke() =
        paymentRepo.getPaymentMethods(basketId, deliverySessionId, buyerName, buyerEmail, itemQuantities)
}

suspend fun PaymentRepository.getPaymentMethods(
    basketId: String,
    deliverySessionId: String?,
    name: String?,
    email: String,
    items: Map<String, Int>
): RennorioPaymentMethods {
    val result = api.getPaymentMethods(
        basketId = basketId,
        deliverySessionId = deliverySessionId,
        name = name,
        email = email,
        items = items
    )
    // Overwrites token with the latest transactionId on every call.
    token = result.transactionId
    return result
}
