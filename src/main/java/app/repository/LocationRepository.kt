/*
 * Reads the device position through the fused location provider, but only when fine or coarse
 * location permission is held. A one-shot read is bounded by a timeout, and a stream of position
 * updates runs only while it is collected.
 */
package app.repository

import android.Manifest
import android.content.Context
import android.location.Location
import app.rennorio.DralaViaApiService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import stubs.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import android.os.Looper
import app.config.SlSession
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import util.hasPermission

class LocationRepository(
    api: DralaViaApiService,
    private val context: Context
) : LifecycleRepository() {
    /**
     * Built on first use, so the client is not created when no location is ever asked for.
     */
    private val locationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Gives null without either location permission, on any error from the provider, and when no
     * fix arrives within 10 seconds.
     */
    suspend fun getCurrentLocation(): Location? {
        if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            val cancellationTokenSource = CancellationTokenSource()
            val task = locationClient.getCurrentLocation(
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                cancellationTokenSource.token
            )

            val location = withTimeoutOrNull(10_000L) {
                // Errors are logged and turned into null, so one failed read never throws to the
                // caller.
                try {
                    task.await()
                } catch (ex: Exception) {
                    Timber.e(ex)

                    null
                }
            }

            // Stop the pending request when it timed out
            if (location == null && task.isComplete == false)
                cancellationTokenSource.cancel()

            return location
        }

        return null
    }

    /**
     * The device's positions, one every geofencing update interval (seconds, from the session's
     * location settings), while collected.
     */
    fun locationUpdates(): Flow<Location> = callbackFlow {
        // The interval setting is in seconds, so 30 becomes 30000 milliseconds for the request.
        val intervalMillis = SlSession.state.repository.geofencingUpdateInterval * 1000
        val request = LocationRequest.Builder(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, intervalMillis).build()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // trySend does not suspend, which suits this callback, and results without a last
                // location are skipped.
                result.lastLocation?.let { trySend(it) }
            }
        }
        // Waits until the provider has accepted the request before the flow suspends in
        // awaitClose.
        locationClient.requestLocationUpdates(request, callback, Looper.getMainLooper()).await()
        // Cancelling the collector closes the flow and removes the callback, which stops updates
        // for this collector.
        awaitClose { locationClient.removeLocationUpdates(callback) }
    }
}
