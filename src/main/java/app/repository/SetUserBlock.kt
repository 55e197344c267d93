/*
 * Fetches a user by id, saves the id as the user token, publishes the mapped details to the
 * repository state and returns them.
 */
package app.repository

import com.dralavia.sdk.internal.repository.UserDetails

class SetUserBlock(
    private val repository: UserRepository,
    private val userId: String,
) {
    suspend fun execute() = invoke()

    suspend operator fun invoke(): UserDetails {
        val dto = repository.api.getUser(userId)
        val user = dto.toUserDetails()
        // These saves run only after the fetch and mapping succeed, so a failed fetch saves
        // nothing.
        repository.saveUserToken(userId)
        repository.userDetailsState.value = user
        return user
    }
}
