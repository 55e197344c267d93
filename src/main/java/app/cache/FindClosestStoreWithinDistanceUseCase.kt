package app.cache

import android.location.Location
import app.mapper.BasketMapper
import app.repository.LocationRepository
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository

class FindClosestStoreWithinDistanceUseCase(
	private val storeRepository: StoreRepository,
	private val locationRepository: LocationRepository,
	private val maxDistance: Float
) {
	suspend fun findClosestStoreWithinDistance(): Store? {
		val location = locationRepository.getCurrentLocation() ?: return null
		return findClosestStoreWithinDistance(location)
	}

	/**
	 * Tries to find the best matching [Store] based on the users [currentLocation].
	 * If there is a nearest store and the first is clearly closer than the 2nd-nearest one, we
	 * return that store. In any other case (no store in range, multiple candidates within a fair range),
	 * we return null.
	 */
	suspend fun findClosestStoreWithinDistance(
		currentLocation: Location
	): Store? {
		val allStores = getAllStores()
		val storesWithinRange = allStores.filter { store ->
			val storeDistance = BasketMapper.toLocation(store)?.let {
				currentLocation.distanceTo(it)
			} ?: Float.MAX_VALUE
			// A store counts as in range if the user could be within maxDistance given the
			// location's accuracy: distance 120, accuracy 30 and maxDistance 100 give 90 < 100, so
			// it is kept. Stores without a location get Float.MAX_VALUE and drop out.
			storeDistance - currentLocation.accuracy < maxDistance
		}.sortedWith(DistanceComparator(currentLocation))

		return when {
			storesWithinRange.size <= 1 -> storesWithinRange.firstOrNull()
			else -> {
				val first = storesWithinRange[0]
				val firstDistance = BasketMapper.toLocation(first)?.let {
					currentLocation.distanceTo(it)
				} ?: Float.MAX_VALUE
				val second = storesWithinRange[1]
				val secondDistance = BasketMapper.toLocation(second)?.let {
					currentLocation.distanceTo(it)
				} ?: Float.MAX_VALUE

				// Pick the nearest only if its worst case beats the runner-up's best case:
				// accuracy 20, distances 50 and 100 give 70 < 80; with 85 instead, 70 < 65 fails
				// and null is returned.
				if (currentLocation.accuracy + firstDistance < secondDistance - currentLocation.accuracy) {
					storesWithinRange.firstOrNull()
				} else null
			}
		}
	}

	private class DistanceComparator(private val location: Location) : Comparator<Store> {
		override fun compare(o1: Store, o2: Store): Int {
			val distanceO1 = BasketMapper.toLocation(o1)?.let {
				location.distanceTo(it)
			} ?: Float.MAX_VALUE
			val distanceO2 = BasketMapper.toLocation(o2)?.let {
				location.distanceTo(it)
			} ?: Float.MAX_VALUE
			return distanceO1.compareTo(distanceO2)
		}
	}

	/**
	 * A failed fetch yields an empty list, so the lookup returns null rather than failing.
	 */
	suspend fun getAllStores(): List<Store> {
		return when (val storesResponse = storeRepository.getAllStores()) {
			is Result.Success -> storesResponse.value
			is Result.Failure -> emptyList()
		}
	}
}
