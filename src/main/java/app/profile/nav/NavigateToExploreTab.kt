/*
 * Sends the user to the explore tab of one of three main screens, picked by device size and then
 * by session state.
 */
package app.profile.nav

import app.config.SlSession
import app.navigation.global.BaseActivity
import app.navigation.global.GlobalActionToMain
import app.navigation.global.GlobalActionToMainInstant
import app.navigation.global.GlobalActionToMainVelnoRo
import app.ui.isCompactDevice
import com.hm.dralavia.menu.instant.TabDestination

class NavigateToExploreTab(
    val fragment: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        // Branches are checked in order, so a compact device always gets the instant main screen,
        // even when a session is active. Only non-compact devices consult SlSession: they get the
        // DISCOVER tab when a session is active and EXPLORE otherwise.
        when {
            fragment.isCompactDevice() -> {
                fragment.getNavigator().navigate(
                    GlobalActionToMainInstant(
                        tabDestination = TabDestination.EXPLORE
                    )
                )
            }

            SlSession.isSessionActive -> {
                fragment.getNavigator().navigate(
                    GlobalActionToMainVelnoRo(
                        tabDestination = com.hm.dralavia.menu.velnoRo.TabDestination.DISCOVER
                    )
                )
            }

            else -> {
                fragment.getNavigator().navigate(
                    GlobalActionToMain(
                        tabDestination = com.hm.dralavia.menu.TabDestination.EXPLORE
                    )
                )
            }
        }
    }
}
