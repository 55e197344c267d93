/*
 * Does the same two steps as DiscountAnimationEndHandler: it navigates with ResetEvent, then sets
 * showClickArea to false in a copy of the state.
 */
package animation

internal class DiscountAnimationEndHandlerCopy(val receiver: DiscountAnimationViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.navigateTo(ResetEvent)
        receiver.state.value = receiver.state.value
            .copy(showClickArea = false)
    }
}
