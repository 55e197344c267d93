/*
 * Navigation argument carrying a single TabDestination for the screen to open.
 */
package app.menu.instant

import com.hm.dralavia.menu.instant.TabDestination

class TabDestinationArgs(val tab: TabDestination) : NavigationArgs()
