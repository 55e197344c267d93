/*
 * Sends a user verification request using the stored user token together with the given method,
 * challenge value and flags.
 */
package app.repository

class RequestUserVerificationBlock(
    private val repository: UserRepository,
    private val verificationMethod: String,
    private val challengeValue: String,
    private val rememberDevice: Boolean,
    private val skipNotification: Boolean
) {
    suspend operator fun invoke() {
        // User details must already be loaded; a null state throws before any request is sent.
        val userToken = repository.userDetailsState.value!!.userToken
        repository.api.requestUserVerification(
            userToken,
            verificationMethod,
            challengeValue,
            rememberDevice,
            skipNotification
        )
    }
}
