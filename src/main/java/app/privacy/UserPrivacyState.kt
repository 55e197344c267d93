/*
 * State for the privacy screen; navigateBack starts false and turns true after a confirmed
 * acceptance.
 */
package app.privacy

internal data class UserPrivacyState(val navigateBack: Boolean = false)
