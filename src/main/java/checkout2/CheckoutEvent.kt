/*
 * Sealed base that makes every checkout event both a UI action and a navigation destination.
 */
package checkout2

import app.basket3.NavDestination
import app.common.ui.ViewAction as UiEvent

sealed class CheckoutEvent : UiEvent, NavDestination
