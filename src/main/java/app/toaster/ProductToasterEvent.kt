/*
 * Sealed root for toaster events, each a navigation destination.
 */
package app.toaster

import app.basket3.NavDestination

sealed class ProductToasterEvent : NavDestination
