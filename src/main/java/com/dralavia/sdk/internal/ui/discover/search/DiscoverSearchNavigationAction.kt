/*
 * Sends the session navigator to the settings destination when the navigation icon is clicked.
 */
package com.dralavia.sdk.internal.ui.discover.search

import app.config.NavigationRouter
import app.config.SlSession

internal val DiscoverSearchNavigationAction: () -> Unit = {
    SlSession.navigator.navigate(NavigationRouter.Destination.SettingsDestination)
}
