package app.repository

import app.model.ViewBindings
import com.dralavia.sdk.internal.repository.UserDetails

class GetUserAction(
    private val repository: UserRepository,
    private val userToken: String,
) {
    suspend operator fun invoke(): UserDetails {
        // Unlike CreateAnonymousUserAction, this does not update userDetailsState or save the
        // token.
        return ViewBindings.toUserDetails(repository.api.getUser(userToken))
    }
}
