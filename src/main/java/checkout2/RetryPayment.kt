/*
 * Checkout event that carries no data; as an object, every use shares one instance.
 */
package checkout2

object RetryPayment : CheckoutEvent()
