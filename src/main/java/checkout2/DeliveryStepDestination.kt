/*
 * Checkout event singleton that carries no data and compares equal by identity.
 */
package checkout2

internal object DeliveryStepDestination : CheckoutEvent()
