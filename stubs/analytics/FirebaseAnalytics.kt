// Stand-in (stubs/): replaces Firebase Analytics, the app's analytics backend; see the comment below.
package stubs.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Stand-in for Firebase Analytics (`com.google.firebase.analytics.FirebaseAnalytics`, the app's
 * analytics backend), used by `analytics2.AppAnalytics`. The published SDK loads under Robolectric
 * but disables itself there (no Play services, no upload) and keeps what it gets inside its own
 * store, so no event could be seen. This class takes the calls the app makes (getInstance,
 * logEvent, setUserProperty, setUserId, resetAnalyticsData), checks the names against Firebase's
 * documented limits (an invalid event or property is dropped with a log line, as Firebase does),
 * logs what it accepted and keeps the accepted events, in order, for tests to read.
 */
class FirebaseAnalytics private constructor() {

    /** One accepted logEvent call: the event name and its parameters as the Bundle held them. */
    data class Event(val name: String, val params: Map<String, Any?>)

    private val logged = mutableListOf<Event>()

    val events: List<Event> get() = synchronized(this) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.associateWith { @Suppress("DEPRECATION") params.get(it) } ?: emptyMap()
        val problem = when {
            !isValidName(name, MAX_EVENT_NAME) -> "invalid event name"
            values.size > MAX_PARAMS -> "more than $MAX_PARAMS parameters"
            values.keys.any { !isValidName(it, MAX_EVENT_NAME) } -> "invalid parameter name"
            else -> null
        }
        if (problem != null) {
            Log.w(TAG, "Event dropped ($problem): $name $values")
            return
        }
        synchronized(this) { logged.add(Event(name, values)) }
        Log.i(TAG, "Logging event: $name $values")
    }

    fun setUserProperty(name: String, value: String?) {
        if (!isValidName(name, MAX_PROPERTY_NAME) || (value?.length ?: 0) > MAX_PROPERTY_VALUE) {
            Log.w(TAG, "User property dropped: $name = $value")
            return
        }
        Log.i(TAG, "Setting user property: $name = $value")
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "Setting user id: $id")
    }

    fun resetAnalyticsData() {
        synchronized(this) { logged.clear() }
    }

    companion object {
        private const val TAG = "FA"
        private const val MAX_EVENT_NAME = 40
        private const val MAX_PARAMS = 25
        private const val MAX_PROPERTY_NAME = 24
        private const val MAX_PROPERTY_VALUE = 36
        private val RESERVED_PREFIXES = listOf("firebase_", "google_", "ga_")

        private val instance = FirebaseAnalytics()

        /** One instance per process, as with Firebase. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        private fun isValidName(name: String, maxLength: Int) =
            name.length in 1..maxLength &&
                name[0].isLetter() &&
                name.all { it.isLetterOrDigit() || it == '_' } &&
                RESERVED_PREFIXES.none { name.startsWith(it) }
    }
}
