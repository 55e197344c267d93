/*
 * Immutable profile screen state; every field has a default, so ProfileState() is the signed-out,
 * not-loading starting value.
 */
package app.profile

import app.config.ExploreItem
import app.config.SignupConfiguration

data class ProfileState(
    val isLoading: Boolean = false,
    val userName: String? = null,
    val isSignedIn: Boolean = false,
    val menuItems: List<ExploreItem> = emptyList<ExploreItem>(),
    val signupConfiguration: SignupConfiguration? = null,
    val versionNumber: String? = null
)
