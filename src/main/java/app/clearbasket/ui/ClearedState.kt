/*
 * Singleton state reached after the repository reports that the basket was cleared.
 */
package app.clearbasket.ui

object ClearedState : ClearBasketViewState()
