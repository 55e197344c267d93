/*
 * Singleton state reached when the sheet is dismissed or cancelled.
 */
package app.clearbasket.ui

object LoadedState : ClearBasketViewState()
