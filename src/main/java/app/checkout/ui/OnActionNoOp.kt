/*
 * Function object that accepts any CheckoutEvent and ignores it, returning Unit.
 */
package app.checkout.ui

object OnActionNoOp : (CheckoutEvent) -> Unit {
    override fun invoke(event: CheckoutEvent) = Unit
}
