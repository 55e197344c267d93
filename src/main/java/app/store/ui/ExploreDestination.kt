/*
 * Sealed base for the explore screen's navigation destinations, usable as a NavDestination.
 */
package app.store.ui

import app.basket3.NavDestination

sealed class ExploreDestination : NavDestination
