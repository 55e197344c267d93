/*
 * Callable object that sends the session navigator to the settings destination when invoked.
 */
package com.dralavia.sdk.ui.discover

import app.config.NavigationRouter
import app.config.SlSession

internal object DiscoverTrackingAction : () -> Unit {
    override fun invoke() {
        SlSession.navigator.navigate(NavigationRouter.Destination.SettingsDestination)
    }
}
