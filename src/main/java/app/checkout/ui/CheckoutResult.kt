/*
 * Sealed navigation destination with two singleton outcomes, Success and Failure.
 */
package app.checkout.ui

import app.basket3.NavDestination

sealed class CheckoutResult : NavDestination {
    object Success : CheckoutResult()
    object Failure : CheckoutResult()
}
