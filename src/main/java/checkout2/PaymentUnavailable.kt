/*
 * Sent when the student status check or the student-flag update fails.
 */
package checkout2

object PaymentUnavailable : CheckoutEvent()
