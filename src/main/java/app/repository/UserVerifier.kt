package app.repository

import com.dralavia.sdk.internal.repository.UserDetails

/**
 * Verifies the user with the given token, saves the returned user token and
 * publishes the resulting [UserDetails].
 */
internal class UserVerifier(
    private val userRepository: UserRepository,
    private val token: String
) {
    suspend fun execute() = verify()

    suspend fun verify(): UserDetails {
        val response = userRepository.api.verifyUser(token)
        val details = response.toUserDetails()
        // The token is saved before the details are published. If verifyUser throws, neither
        // happens.
        userRepository.saveUserToken(details.userToken)
        userRepository.userDetailsState.value = details
        return details
    }
}
