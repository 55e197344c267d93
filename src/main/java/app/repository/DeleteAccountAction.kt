/*
 * Deletes the loaded user on the server, then resets local user state, and needs a loaded user.
 */
package app.repository

class DeleteAccountAction(private val repository: UserRepository) {
    suspend operator fun invoke() {
        val id = repository.userDetailsState.value?.id!!
        repository.api.deleteUser(id)
        repository.resetUser()
    }
}
