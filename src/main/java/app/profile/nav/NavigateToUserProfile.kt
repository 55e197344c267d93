/*
 * Logs OpenProfileEvent first and then navigates with the globalActionToUserProfile action id and
 * no arguments, so each invocation records one event before navigating.
 */
package app.profile.nav

import androidx.navigation.ActionOnlyNavDirections
import app.navigation.global.BaseActivity
import analytics2.AppAnalytics
import analytics2.AnalyticsEvent
import com.hm.checkout.R

class NavigateToUserProfile(
    val fragment: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        AppAnalytics.EventLogger.logEvent(AnalyticsEvent.OpenProfileEvent)
        fragment.getNavigator().navigate(
            ActionOnlyNavDirections(
                R.id.globalActionToUserProfile
            )
        )
    }
}
