/*
 * Declares the abstract base for clear-basket screen states, which are used as navigation
 * destinations.
 */
package app.clearbasket.ui

import app.basket3.NavDestination

abstract class ClearBasketViewState : NavDestination
