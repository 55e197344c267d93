/*
 * Singleton String callback that ignores the value it receives and does nothing.
 */
package app.checkout

object OnPostcodeChangeIgnored : (String) -> Unit {
    override fun invoke(value: String) {}
}
