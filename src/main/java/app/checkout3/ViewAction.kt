/*
 * Defines an abstract checkout view action base that also serves as a navigation destination.
 */
package app.checkout3

import app.basket3.NavDestination

abstract class ViewAction : NavDestination
