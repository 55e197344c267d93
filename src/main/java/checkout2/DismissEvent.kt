/*
 * Checkout event with no payload; as a singleton, every dispatch shares one instance.
 */
package checkout2

object DismissEvent : CheckoutEvent()
