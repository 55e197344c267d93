/*
 * Sealed base of the discount-animation navigation events; ResetEvent and StartDiscountAnimation
 * extend it.
 */
package animation

import app.basket3.NavDestination

internal sealed class DiscountAnimationEvent : NavDestination
