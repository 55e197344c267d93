/*
 * Stateless view action singleton with no payload, shared by all uses.
 */
package shoppingbag

object EmptyState : ShoppingBagViewAction()
