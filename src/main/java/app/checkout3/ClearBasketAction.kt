/*
 * Declares a sealed base for checkout actions that implements the shared UI action type.
 */
package app.checkout3

import app.common.ui.ViewAction as UiAction

sealed class ClearBasketAction : UiAction
