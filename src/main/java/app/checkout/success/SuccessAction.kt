/*
 * Sealed root for success-screen actions, each one a NavDestination.
 */
package app.checkout.success

import app.basket3.NavDestination

sealed class SuccessAction : NavDestination
