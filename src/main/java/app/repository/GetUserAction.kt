/*
 * Fetches the user for a given token and maps it to UserDetails without changing the repository's
 * state.
 */
package app.repository

import com.dralavia.sdk.internal.repository.UserDetails

class GetUserAction(
    private val repository: UserRepository,
    private val userToken: String,
) {
    suspend fun execute() = invoke()

    suspend operator fun invoke(): UserDetails {
        return repository.api.getUser(userToken).toUserDetails()
    }
}
