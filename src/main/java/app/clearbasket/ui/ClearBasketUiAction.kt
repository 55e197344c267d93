/*
 * Declares the abstract base for clear-basket sheet actions, which is a kind of shared UI action.
 */
package app.clearbasket.ui

import app.common.ui.ViewAction as UiAction

abstract class ClearBasketUiAction : UiAction
