/*
 * Wraps a payment status lookup as a parameterless suspend call that returns the status string
 * from the API.
 */
package app.repository


class PaymentStatusContinuation(
    private val repository: PaymentRepository,
    private val basketId: String,
) : suspend () -> String {
    override suspend fun invoke() = repository.getPaymentStatus(basketId)
}

suspend fun PaymentRepository.getPaymentStatus(transactionId: String): String =
    api.getPaymentStatus(transactionId)
