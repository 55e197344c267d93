/*
 * Singleton state reached when clearing fails or when no fulfilment mode is set.
 */
package app.clearbasket.ui

object ClearFailed : ClearBasketViewState()
