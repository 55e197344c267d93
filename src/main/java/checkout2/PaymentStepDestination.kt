/*
 * Stateless checkout event object; there is a single shared instance.
 */
package checkout2

internal object PaymentStepDestination : CheckoutEvent()
