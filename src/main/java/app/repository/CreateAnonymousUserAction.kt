/*
 * Creates an anonymous user through the API, loads its details into the repository's user state
 * and saves the token; invoke returns the token, while execute reads the details back from that
 * state.
 */
package app.repository

import com.dralavia.sdk.internal.repository.UserDetails


class CreateAnonymousUserAction(private val repository: UserRepository) {
    /** The new user's details (the token is saved too). */
    suspend fun execute(): UserDetails {
        invoke()
        return repository.userDetailsState.value!!
    }

    suspend operator fun invoke(): String {
        val userToken = repository.api.createAnonymousUser()
        val userRsp = repository.api.getUser(userToken)
        repository.userDetailsState.value = userRsp.toUserDetails()
        repository.saveUserToken(userToken)
        return userToken
    }
}
