/*
 * A suspend () -> Unit that, when invoked, fetches the active basket using the stored forceRefresh
 * flag.
 */
package app.repository

class LaunchFetchBasketContinuation(
    private val repository: BasketRepository,
    private val forceRefresh: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.fetchActiveBasket(forceRefresh)
    }
}
