/*
 * Function object that accepts any ClearBasketAction and does nothing with it.
 */
package app.checkout3

object NoOpActionHandler : (ClearBasketAction) -> Unit {
    override fun invoke(action: ClearBasketAction) {}
}
