/*
 * Logs DeleteAccountEvent and then navigates to the start destination through GlobalActionToStart.
 * The event is recorded before navigation is requested.
 */
package app.profile.nav

import analytics2.AnalyticsEvent
import analytics2.AppAnalytics
import app.navigation.global.BaseActivity
import app.navigation.global.GlobalActionToStart

class NavigateToScannerOff(
    val fragment: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        AppAnalytics.EventLogger.logEvent(AnalyticsEvent.DeleteAccountEvent)
        fragment.getNavigator().navigate(
            GlobalActionToStart()
        )
    }
}
