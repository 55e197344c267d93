/*
 * Wraps the redeem-completion check, and invoke returns the repository's Boolean answer.
 */
package app.repository

class RedeemCheckReference(
    private val repository: BasketRepository
) {
    suspend fun invoke(): Boolean {
        return repository.checkIfRedeemIsCompleted()
    }
}
