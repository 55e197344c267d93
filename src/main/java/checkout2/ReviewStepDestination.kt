/*
 * Checkout event singleton with no fields, so all references are the same object.
 */
package checkout2

internal object ReviewStepDestination : CheckoutEvent()
