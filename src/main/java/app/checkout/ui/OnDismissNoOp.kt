/*
 * Function object that takes any CheckoutEvent and does nothing with it.
 */
package app.checkout.ui

object OnDismissNoOp : (CheckoutEvent) -> Unit {
    override fun invoke(event: CheckoutEvent) = Unit
}
