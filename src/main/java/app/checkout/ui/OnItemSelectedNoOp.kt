/*
 * Handler that takes any CheckoutEvent, discards it and returns Unit.
 */
package app.checkout.ui

object OnItemSelectedNoOp : (CheckoutEvent) -> Unit {
    override fun invoke(event: CheckoutEvent) = Unit
}
