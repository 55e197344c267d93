/*
 * Sealed base type closing the set of basket navigation destinations.
 */
package app.basket

import app.basket3.NavDestination

sealed class BasketDestination : NavDestination
