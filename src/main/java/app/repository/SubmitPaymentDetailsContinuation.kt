/*
 * On invoke, sends the stored params to the API as additional payment details and returns the raw
 * reply.
 */
package app.repository

class SubmitPaymentDetailsContinuation(
    private val repository: PaymentRepository,
    private val params: Map<String, Any>
) {
    suspend fun invoke(): Any? {
        return repository.api.submitAdditionalPaymentDetails(params)
    }
}
