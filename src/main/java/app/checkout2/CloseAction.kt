/*
 * Navigation effect emitted when the user taps the close icon.
 */
package app.checkout2

object CloseAction : CheckoutResolverEffect()
