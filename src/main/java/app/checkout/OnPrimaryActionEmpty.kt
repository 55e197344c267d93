/*
 * Singleton no-argument callback whose invoke does nothing, usable as an inert handler.
 */
package app.checkout

object OnPrimaryActionEmpty : () -> Unit {
    override fun invoke() {}
}
