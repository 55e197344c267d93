/*
 * Keeps the last verified store and the time it was verified in a state flow, and answers whether
 * that verification still holds. It holds only while the repository's current store has the same
 * id and no more than the session's periodOfValidity seconds have passed. Both setters overwrite
 * the state and restart the clock; setVerifiedStore first looks the store up by id.
 */
package app.location

import app.cache.FindClosestStoreWithinDistanceUseCase
import app.config.SlSession as SdkSession
import app.repository.LocationRepository
import app.repository.Store
import app.repository.StoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class StoreVerifierImpl {
    data class VerifiedStoreLocationStatus(
        val store: Store,
        val timeWhenVerified: Long
    )

    private val locationRepository: Lazy<LocationRepository> =
        lazy { SdkSession.getRepositoryProvider().locationRepository() }

    private val storeRepository: Lazy<StoreRepository> =
        lazy { SdkSession.getRepositoryProvider().storeRepository() }

    /**
     * Built on first access, which also forces both repository lazies, so distanceToStore is read
     * from the session once.
     */
    private val findClosestStoreUseCase: Lazy<FindClosestStoreWithinDistanceUseCase> = lazy {
        FindClosestStoreWithinDistanceUseCase(
            storeRepository.value,
            locationRepository.value,
            SdkSession.state.repository.distanceToStore
        )
    }

    private val verifiedStateSource = MutableStateFlow<VerifiedStoreLocationStatus?>(null)
    val verifiedState = verifiedStateSource

    /** True if the current store is the verified one and the verification has not expired. */
    fun isStoreVerified(): Boolean {
        val status = verifiedState.value ?: return false
        // Blocks the calling thread until the stores flow emits; a null first value means not
        // verified.
        val currentStore: Store? = runBlocking { storeRepository.value.stores.first() }
        var locationVerified = false
        if (currentStore != null) {
            val storeVerified = currentStore.id == status.store.id
            // With periodOfValidity 1800, a store verified at time t stays valid through t plus
            // 1,800,000 ms inclusive.
            val withinPeriodOfValidity =
                System.currentTimeMillis() - status.timeWhenVerified <=
                    SdkSession.state.repository.periodOfValidity * 1000

            locationVerified = storeVerified && withinPeriodOfValidity
        }
        return locationVerified
    }

    suspend fun setVerifiedStore(storeId: String) {
        // An unknown id leaves any previous verification unchanged.
        val store = storeRepository.value.getStore(storeId) ?: return
        verifiedStateSource.value = VerifiedStoreLocationStatus(store, System.currentTimeMillis())
    }

    fun markStoreVerified(store: Store) {
        verifiedStateSource.value = VerifiedStoreLocationStatus(store, System.currentTimeMillis())
    }
}
