/*
 * Wraps an event callback as a no-argument action that always sends EmptyEvent.
 */
package productdetails

class EmitEventAction(private val action:(ProductDetailsEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke(EmptyEvent)
    }
}
