/*
 * Singleton no-argument callback whose invoke does nothing, usable as an inert handler.
 */
package app.checkout

object OnCancelEmpty : () -> Unit {
    override fun invoke() {}
}
