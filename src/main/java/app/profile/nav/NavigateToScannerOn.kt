package app.profile.nav

import analytics2.AnalyticsEvent
import analytics2.AppAnalytics
import app.navigation.global.BaseActivity
import app.navigation.global.GlobalActionToStart
import app.util.BasketMapper

class NavigateToScannerOn(
    val fragment: BaseActivity
) : Function0<Unit> {

    /**
     * Logs a sign-out event, then goes to the start destination with the back stack cleared.
     */
    override fun invoke() {
        AppAnalytics.EventLogger.logEvent(AnalyticsEvent.SignOutEvent)
        BasketMapper.navigate(
            fragment.getNavigator(),
            GlobalActionToStart(
                clearBackStack = true
            )
        )
    }
}
