/*
 * A click handler that does nothing, used as BuyAtSection's default onClick.
 */
package ui.productdetails

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
