package app.repository

import kotlinx.coroutines.CoroutineScope

/** Launched in a scope (`scope.launch(block = ...)`): fetches the active basket. */
class LaunchFetchBasketContinuation(
    private val repository: BasketRepository,
    private val forceRefresh: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns Unit, so the caller gets no basket; forceRefresh passes straight through.
        repository.fetchActiveBasket(forceRefresh)
    }
}
