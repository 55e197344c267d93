/*
 * Wraps Firebase Analytics: construction tags the user as "instant" or "installed" by device
 * compactness, and events flow through the static instance.
 */
package analytics2

import android.content.Context
import stubs.analytics.FirebaseAnalytics
import androidx.core.os.bundleOf
import logging.ErrorReporter
import app.ui.isCompactDevice

class AppAnalytics(context: Context) {
	@JvmField
	val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

	init {
		if (context.isCompactDevice()) {
			analytics.setUserProperty("app_type", "instant")
		} else {
			analytics.setUserProperty("app_type", "installed")
		}
	}

	companion object {
		/**
		 * While null, logEvent silently does nothing and returns null.
		 */
		@JvmField
		var instance: AppAnalytics? = null

		fun logEvent(event: AnalyticsEvent) = EventLogger.logEvent(event)
	}

	object EventLogger {
		fun logEvent(event: AnalyticsEvent) =
				instance?.run {
					// Logged before the Firebase call, so the event is recorded even if that call
					// throws.
					ErrorReporter.instance.log("Analytics: event: ${event.name} (${event.params})")

					// Firebase takes the event parameters as a Bundle
					analytics.logEvent(event.name, bundleOf(*event.params.toList().toTypedArray()))
				}
	}
}
