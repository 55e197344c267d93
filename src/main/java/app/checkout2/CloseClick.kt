/*
 * View action sent when the close icon button is clicked.
 */
package app.checkout2

object CloseClick : CheckoutResolverViewAction()
