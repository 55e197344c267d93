package app.repository

import app.model.ViewBindings

class CreateAnonymousUserAction(private val repository: UserRepository) {
    suspend operator fun invoke(): String {
        val userToken = repository.api.createAnonymousUser()
        // If either call throws, neither userDetailsState nor the saved token is updated.
        val userRsp = repository.api.getUser(userToken)
        repository.userDetailsState.value = ViewBindings.toUserDetails(userRsp)
        repository.saveUserToken(userToken)
        return userToken
    }
}
