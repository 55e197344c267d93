/*
 * Singleton PaymentSuccessAction that the success screen's Done button posts to its caller.
 */
package app.checkout.success

internal object DoneAction : PaymentSuccessAction()
