/*
 * Sent by CheckoutViewModel on each basket event from the basket store.
 */
package checkout2

object PaymentButtonClicked : CheckoutEvent()
