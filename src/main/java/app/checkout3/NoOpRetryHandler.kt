/*
 * Another ClearBasketAction handler that ignores its input; the error preview uses it.
 */
package app.checkout3

object NoOpRetryHandler : (ClearBasketAction) -> Unit {
    override fun invoke(action: ClearBasketAction) {}
}
