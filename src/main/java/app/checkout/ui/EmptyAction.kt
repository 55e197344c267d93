/*
 * A shared no-op callback for slots that need no action.
 */
package app.checkout.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
