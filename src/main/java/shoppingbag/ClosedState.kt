/*
 * Stateless view action singleton that carries no data.
 */
package shoppingbag

object ClosedState : ShoppingBagViewAction()
