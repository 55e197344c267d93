/*
 * Singleton String callback that ignores the value it receives and does nothing.
 */
package app.checkout

object OnInputChangeIgnored : (String) -> Unit {
    override fun invoke(value: String) {}
}
