package app.profile

/** The user-token paste dialog of the profile: the pasted token, the last error, and whether it shows. */
data class UserTokenLoginState(
    val token: String = "",
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val visible: Boolean = false,
)
