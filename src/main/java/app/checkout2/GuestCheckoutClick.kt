package app.checkout2

/**
 * Sent by the guest-checkout button in [Content].
 */
object GuestCheckoutClick : CheckoutResolverViewAction()
