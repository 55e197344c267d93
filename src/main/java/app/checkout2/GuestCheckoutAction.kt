package app.checkout2

/**
 * Emitted for [GuestCheckoutClick]: on to the checkout as a guest.
 */
object GuestCheckoutAction : CheckoutResolverEffect()
