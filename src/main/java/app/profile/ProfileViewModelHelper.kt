package app.profile

import app.repository.BasketRepository
import app.repository.Result
import app.repository.SetUserBlock
import app.repository.TransferRepository
import app.repository.UserRepository
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.UserDetails

/** The profile's user-token login: GET user?userToken, which also saves the token and the user. */
class ProfileViewModelHelper(
    private val transferRepository: TransferRepository,
    private val userRepository: UserRepository,
    private val basketRepository: BasketRepository,
) {
    suspend fun login(token: String): Result<UserDetails> = wrapApiCall { SetUserBlock(userRepository, token)() }
}
