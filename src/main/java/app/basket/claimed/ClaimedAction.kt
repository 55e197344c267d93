/*
 * Sealed base for the navigation targets BasketClaimedViewModel emits.
 */
package app.basket.claimed

import app.basket3.NavDestination

internal sealed class ClaimedAction : NavDestination
