/*
 * A shared callback that does nothing, used as DiscountAnimation's default end action.
 */
package animation

internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
