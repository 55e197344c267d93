/*
 * Immutable discount-animation UI state; showClickArea defaults to false.
 */
package animation

internal data class DiscountAnimationState(
    val showClickArea: Boolean = false,
)
