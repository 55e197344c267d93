/*
 * Profile screen settings: optional signup look, menu items for each sign-in state, version text.
 */
package app.config

data class ProfileConfiguration(
    val signupConfiguration: SignupConfiguration? = null,
    val signedInMenuItems: List<ExploreItem> = emptyList(),
    val signedOutMenuItems: List<ExploreItem> = emptyList(),
    val versionNumber: String? = null
)
