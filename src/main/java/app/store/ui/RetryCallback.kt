/*
 * Wraps a zero-argument lambda and forwards each call unchanged.
 */
package app.store.ui

internal class RetryCallback(private val onRetry: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRetry()
    }
}
