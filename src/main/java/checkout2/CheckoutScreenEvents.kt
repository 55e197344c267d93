package checkout2

/** Pops back to the basket screen. */
object BackToBasket : CheckoutEvent()

/** Closes the checkout screen. */
object CloseCheckout : CheckoutEvent()

/** Opens the redeem screen (pay at the till with the basket code). */
object NavigateToRedeem : CheckoutEvent()
