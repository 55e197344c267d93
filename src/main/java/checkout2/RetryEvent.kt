/*
 * Checkout event with no payload; every use shares the same singleton instance.
 */
package checkout2

object RetryEvent : CheckoutEvent()
