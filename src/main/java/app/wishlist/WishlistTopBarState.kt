/*
 * Wishlist top bar state. Its session and profile flags default to the SlSession values read when
 * each instance is created.
 */
package app.wishlist

import app.config.SlSession
import app.repository.Store

data class WishlistTopBarState(
    val store: Store? = null,
    val isVelnoRo: Boolean = SlSession.isSessionActive,
    val showProfile: Boolean = SlSession.state.featureToggles.profile,
    val isStoreVerified: Boolean = false
)
