/*
 * Sealed set of three singleton checkout events, so a when over them can be exhaustive.
 */
package app.checkout.ui

import app.common.ui.ViewAction as UiEvent

sealed class CheckoutEvent : UiEvent {
    object SubmitEvent : CheckoutEvent()
    object RetryEvent : CheckoutEvent()
    object CancelEvent : CheckoutEvent()
}
