/*
 * Holds the manage-account screen's email address and loading flag.
 */
package app.profile

internal data class ManageAccountState(
    val emailAddress: String? = null,
    val isLoading: Boolean = false,
)
