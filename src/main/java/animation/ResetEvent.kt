/*
 * A singleton DiscountAnimationEvent that both end handlers pass to navigateTo.
 */
package animation

internal object ResetEvent : DiscountAnimationEvent()
