/*
 * Sealed base for the destinations the payment view model navigates to.
 */
package app.purchaselist

import app.basket3.NavDestination

sealed class BaseState : NavDestination
