/*
 * Singleton user action that the success view model turns into a navigation event.
 */
package app.checkout.success

internal data object Dismiss : PaymentSuccessAction()
