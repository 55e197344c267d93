/*
 * Holds the profile details screen's loading flag and save-button enablement.
 */
package app.profile

data class ProfileDetailsState(
    val isLoading: Boolean = false,
    val enableSaveButton: Boolean = false,
)
