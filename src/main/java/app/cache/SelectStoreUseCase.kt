package app.cache

import logging.ErrorReporter
import app.repository.BasketRepository
import app.repository.FetchBasketContinuation
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository
import app.repository.TransferBasketAction
import app.repository.wrapApiCall
import kotlinx.coroutines.flow.first

class SelectStoreUseCase(
	private val storeRepository: StoreRepository,
	private val basketRepository: BasketRepository
) {
	/**
	 * Selects [location] as the current store. If it is in the same country as the currently
	 * selected store, the existing basket is moved to it; otherwise a basket for the new store
	 * is fetched.
	 */
	suspend fun selectStore(location: Store, updateBasket: Boolean): Result<Unit> {
		val currentBasket = basketRepository.basketFlow.value
		val currentStore = storeRepository.stores.first()
		// The basket already belongs to this store, so only the store is refreshed and no basket
		// call is made.
		if (location.id == currentBasket?.storeId) {
			storeRepository.refreshStore(location)
			return Result.Success(Unit)
		}
		// An existing basket is transferred only within the same country; a different country, no
		// selected store or no basket means a new basket is fetched.
		val basketResult = when (currentStore?.countryCode) {
			location.countryCode -> {
				when (val basketId = basketRepository.basketFlow.value?.id) {
					null -> wrapApiCall(FetchBasketContinuation(basketRepository, location.id))
					else -> wrapApiCall(TransferBasketAction(
						basketRepository, basketId, location.id
					))
				}
			}
			else -> {
				wrapApiCall(FetchBasketContinuation(basketRepository, location.id))
			}
		}
		if (basketResult is Result.Success) {
			storeRepository.refreshStore(location)
			return Result.Success(Unit)
		} else if (basketResult is Result.Failure) {
			// On failure the store still switches only when updateBasket is set; the error is
			// logged and returned either way.
			if (updateBasket) {
				storeRepository.refreshStore(location)
			}
			ErrorReporter.logError(
				basketResult.error.exception,
				"Failed to select store and update basket"
			)
			return Result.Failure(basketResult.error)
		}
		throw NoWhenBranchMatchedException()
	}
}
