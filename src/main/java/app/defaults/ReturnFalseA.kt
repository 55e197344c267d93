/*
 * Singleton no-argument function object whose invoke always returns false.
 */
package app.defaults

internal object ReturnFalseA : () -> Boolean {
    override fun invoke(): Boolean = false
}
