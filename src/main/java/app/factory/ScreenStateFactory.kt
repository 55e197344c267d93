/*
 * A zero-argument factory that builds a new ScreenState from the held value on each call.
 */
package app.factory

class ScreenStateFactory(private val value: Int) : () -> Any {

    override fun invoke(): Any = ScreenState(value)
}
