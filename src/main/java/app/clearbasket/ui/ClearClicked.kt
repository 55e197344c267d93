/*
 * Singleton action posted when the user confirms clearing the basket from the sheet.
 */
package app.clearbasket.ui

object ClearClicked : ClearBasketUiAction()
