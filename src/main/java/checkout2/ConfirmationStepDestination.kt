/*
 * Checkout event object with no data; every use refers to the same instance.
 */
package checkout2

internal object ConfirmationStepDestination : CheckoutEvent()
