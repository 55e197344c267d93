/*
 * Base type for this screen's navigation arguments, making each one a NavDestination.
 */
package app.menu.instant

import app.basket3.NavDestination

abstract class NavigationArgs : NavDestination
