/*
 * Top bar state; its session and profile defaults are read from SlSession once per instance, not
 * kept live.
 */
package app.basket

import app.config.SlSession
import app.repository.Store

data class BasketTopBarState(
    val store: Store? = null,
    val isVelnoRo: Boolean = SlSession.isSessionActive,
    val showProfile: Boolean = SlSession.state.featureToggles.profile,
    val showDelete: Boolean = SlSession.isSessionActive,
    val deleteEnabled: Boolean = false,
    val isStoreVerified: Boolean = false,
)
