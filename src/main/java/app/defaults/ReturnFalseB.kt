/*
 * Singleton no-argument function; every invoke returns false, like ReturnFalseA.
 */
package app.defaults

internal object ReturnFalseB : () -> Boolean {
    override fun invoke(): Boolean = false
}
