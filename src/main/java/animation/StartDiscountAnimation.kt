/*
 * A DiscountAnimationEvent that carries a single DiscountAnimation payload.
 */
package animation

internal class StartDiscountAnimation(val discountAnimation: DiscountAnimation) :
    DiscountAnimationEvent()
