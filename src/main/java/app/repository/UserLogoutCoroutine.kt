/*
 * Calls the API logout, then clears local user state; if the call throws, nothing is cleared.
 */
package app.repository

suspend fun UserRepository.logoutUser() {
    api.logoutUser()
    resetUser()
}
