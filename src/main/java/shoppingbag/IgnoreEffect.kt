/*
 * Function object that accepts any view action and does nothing, for callers that need a handler
 * but no effect.
 */
package shoppingbag

object IgnoreEffect : (ShoppingBagViewAction) -> Unit {
    override fun invoke(action: ShoppingBagViewAction) {
        // No-op
    }
}
