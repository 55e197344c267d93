/*
 * Singleton action posted when the user taps the sheet's close control.
 */
package app.clearbasket.ui

object DismissClicked : ClearBasketUiAction()
