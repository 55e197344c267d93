/*
 * Fetches the basket for a redeem code, returning the unmapped response.
 */
package app.repository

class RedeemStatusCall(
    private val repository: BasketRepository,
    private val redeemCode: String
) {
    suspend fun call() = repository.api.getBasket(redeemCode)
}
