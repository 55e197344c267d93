// Stand-in (stubs/): replaces Play services' fused location provider; see the comment below.
package stubs.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Google Play services' fused location provider
 * (`com.google.android.gms.location.LocationServices.getFusedLocationProviderClient`), the app's
 * location device. The published client works only through the Play services app, which Robolectric
 * (and a device without it) doesn't have, so it never gives a fix. This client takes the same calls
 * the app makes and answers from the platform [LocationManager]: the current location is the newest
 * fix its providers (GPS, network, ...) last reported, and location updates are the providers' own
 * updates. A test gives the device a position with
 * `shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(location)`.
 */
object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context.applicationContext)
}

/** The calls of `com.google.android.gms.location.FusedLocationProviderClient` the app makes. */
@SuppressLint("MissingPermission")
class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.getSystemService(LocationManager::class.java)!!
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /** The newest fix any provider has; null when none has one (priority and token don't change that). */
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken): Task<Location?> =
        Tasks.forResult(
            locationManager.getProviders(true)
                .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
                .maxByOrNull { it.time }
        )

    /** Each fix the enabled providers report reaches [callback] on [looper]. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        val listener = LocationListener { location -> callback.onLocationResult(LocationResult.create(listOf(location))) }
        removeLocationUpdates(callback)
        listeners[callback] = listener
        locationManager.getProviders(true).forEach { provider ->
            locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper)
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
