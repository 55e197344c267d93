package checkout2

import app.basket3.UiEvent

/**
 * Sealed, so a `when` over checkout events needs no else branch.
 */
sealed class CheckoutEvent : UiEvent
