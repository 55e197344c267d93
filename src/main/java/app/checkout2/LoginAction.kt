/*
 * Navigation effect emitted after the login button is clicked.
 */
package app.checkout2

object LoginAction : CheckoutResolverEffect()
