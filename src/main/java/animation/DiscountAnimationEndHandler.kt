/*
 * When invoked, sends ResetEvent through the view model's navigation, then turns off showClickArea
 * in a copy of the state.
 */
package animation

internal class DiscountAnimationEndHandler(val receiver: DiscountAnimationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo(ResetEvent)
        receiver.state.value = receiver.state.value
            .copy(showClickArea = false)
    }
}
