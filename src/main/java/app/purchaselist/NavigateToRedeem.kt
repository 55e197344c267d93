package app.purchaselist

/** The payment-failed screen's QR link: pay at the till with the basket code. */
object NavigateToRedeem : BaseState()
