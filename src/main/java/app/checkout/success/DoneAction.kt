package app.checkout.success

/**
 * A stateless singleton posted by the Done button.
 */
object DoneAction : PaymentSuccessAction()
