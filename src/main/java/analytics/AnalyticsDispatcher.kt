/*
 * Sends analytics calls to every listener in SlSession.countries: screen events with optional list
 * info, screen changes and outcomes. Each listener is called inside its own try block, so an
 * exception from one is passed to ErrorReporter and the remaining listeners are still called.
 */
package analytics

import app.event.ItemListInfo
import app.event.Outcome
import app.event.Screen
import app.event.ScreenEvent
import app.config.SlSession
import logging.ErrorReporter

internal object AnalyticsDispatcher {

    /**
     * This is a getter, not a stored value, so the listener list is read again on every dispatch.
     */
    private val trackers get() = SlSession.countries

    @JvmStatic
    fun track(event: ScreenEvent, itemListInfo: ItemListInfo? = null) {

        trackers.forEach { listener ->
            try {
                listener.onListItemChanged(event, itemListInfo)
            } catch (ex: Exception) {
                ErrorReporter.report(ex, "Failed to report event $event")
            }
        }
    }

    fun trackScreen(screen: Screen) {
        trackers.forEach { listener ->
            try {
                  listener.onScreenChanged(screen)
            } catch (ex: Exception) {
                ErrorReporter.report(ex, "Failed to report screen $screen")
            }
        }
    }

    fun setUserProperty(outcome: Outcome) {
        trackers.forEach { listener ->
            try {
                listener.onOutcome(outcome)
            } catch (ex: Exception) {
                ErrorReporter.report(ex, "Failed to set user property $outcome")
            }
        }
    }
}
