/*
 * Turns the location repository's update stream into a stream of region states, emitting for each
 * location either the store found within the session's distanceToStore or Outside. The
 * repositories and the closest-store use case are built lazily from the session's repository
 * provider on first use, so the session must be set up before transitions are requested or
 * collected. Errors in the flow are passed to ErrorReporter and then the flow completes.
 */
package app.location

import android.location.Location
import app.cache.FindClosestStoreWithinDistanceUseCase
import app.config.SlSession as SdkSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import logging.ErrorReporter

class GeofenceManager {

    /**
     * Obtained the same way as locationRepository; this one supplies the update stream, the other
     * feeds the use case.
     */
    private val locationProvider by lazy { SdkSession.getRepositoryProvider().locationRepository() }

    private val locationRepository by lazy { SdkSession.getRepositoryProvider().locationRepository() }

    private val storeRepository by lazy { SdkSession.getRepositoryProvider().storeRepository() }

    /**
     * Built once on first access, so distanceToStore is read from the session only at that moment
     * and later changes to it are not picked up.
     */
    internal val findClosestStoreUseCase: Lazy<FindClosestStoreWithinDistanceUseCase> = lazy {
        FindClosestStoreWithinDistanceUseCase(
            storeRepository,
            locationRepository,
            SdkSession.state.repository.distanceToStore
        )
    }

    suspend fun getGeofenceTransitions(): Flow<StoreRegionState.InsideRegion> {
        val locations = locationProvider.locationUpdates()
        return TransitionFlow(locations, this).catch { ErrorReporter.reportError(it) }
    }

    /** Maps each location to the store region it lies in, or [StoreRegionState.InsideRegion.Outside]. */
    internal class TransitionFlow(
        private val upstream: Flow<Location>,
        private val manager: GeofenceManager
    ) : Flow<StoreRegionState.InsideRegion> {

        override suspend fun collect(collector: FlowCollector<StoreRegionState.InsideRegion>) {
            upstream.collect { location ->
                val store = manager.findClosestStoreUseCase.value.findClosestStoreWithinDistance(location)
                // Every location emits a state, so consecutive identical Outside or same-store
                // states are not filtered out here.
                val state = store?.let {
                    StoreRegionState.InsideRegion.InsideStoreRegion(it)
                } ?: StoreRegionState.InsideRegion.Outside
                collector.emit(state)
            }
        }
    }
}
