/*
 * Function object that ignores its argument and always returns null.
 */
package app.dorvatia.ui

internal object NullResultMapper : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = null
}
