/*
 * Sealed root of the shopping bag actions, so every subclass is also a NavDestination and all
 * subclasses are known at compile time.
 */
package shoppingbag

import app.basket3.NavDestination

sealed class ShoppingBagAction : NavDestination
