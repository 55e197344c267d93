/*
 * Shopping bag action that carries a no-argument callback as its payload.
 */
package shoppingbag

class OnClickAction(
    val onClick: () -> Unit,
) : ShoppingBagAction()
