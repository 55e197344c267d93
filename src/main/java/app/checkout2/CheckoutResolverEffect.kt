/*
 * Root of the navigation effects that the checkout resolver view model emits.
 */
package app.checkout2

import app.basket3.NavDestination

sealed class CheckoutResolverEffect : NavDestination
