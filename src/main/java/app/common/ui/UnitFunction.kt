/*
 * A shared no-op function object, usable wherever a () -> Unit is needed.
 */
package app.common.ui

internal object UnitFunction : () -> Unit {
    override fun invoke() {}
}
