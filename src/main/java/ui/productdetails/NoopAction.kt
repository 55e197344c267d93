/*
 * A click handler that does nothing, used as BuyAtProduct's default onClick.
 */
package ui.productdetails

internal object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
