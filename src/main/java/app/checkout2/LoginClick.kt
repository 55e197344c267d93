package app.checkout2

/**
 * Sent by the login button in [Content].
 */
object LoginClick : CheckoutResolverViewAction()
