/*
 * View action that carries one integer code and nothing else.
 */
package shoppingbag

class ErrorState(
    val code: Int,
) : ShoppingBagViewAction()
