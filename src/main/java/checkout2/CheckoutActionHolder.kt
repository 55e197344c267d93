/*
 * Checkout event that wraps a no-argument callback as its value.
 */
package checkout2

internal class CheckoutActionHolder(val value: () -> Unit) : CheckoutEvent()
