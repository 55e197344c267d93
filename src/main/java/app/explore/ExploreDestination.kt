/*
 * Sealed root of the destinations the explore screen can navigate to.
 */
package app.explore

import app.basket3.NavDestination

sealed class ExploreDestination : NavDestination
