/*
 * Holds the arguments for starting a payment and, on invoke, passes params, paymentId and saveCard
 * straight to the API service.
 */
package app.repository

class InitiatePaymentContinuation(
    private val repository: PaymentRepository,
    private val params: Map<String, Any>,
    private val paymentId: String,
    private val saveCard: Boolean
) {
    suspend fun invoke(): Any? {
        // This calls repository.api directly, so the reply skips the Result wrapping that
        // PaymentRepository.initiatePayment applies.
        return repository.api.initiatePayment(
            params,
            paymentId,
            saveCard
        )
    }
}
