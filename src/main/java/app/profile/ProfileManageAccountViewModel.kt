/*
 * View model for the manage-account screen. It holds a state flow whose email follows the
 * repository's non-null user details. It exposes its repositories and state internally so that
 * extension functions in other files can delete the account or request data, and report the
 * outcome as ManageAccountEffect destinations.
 */
package app.profile

import android.app.Application
import app.basket3.NavDestination
import app.repository.BasketRepository
import app.repository.UserRepository
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import com.dralavia.sdk.internal.repository.UserDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class ProfileManageAccountViewModel(application: Application) :
    DralaViaNavViewModel<ProfileManageAccountViewModel.ManageAccountEffect>(application) {
    /**
     * Both repositories are created lazily from services; the init block reads accountRepository,
     * so that one is created during construction.
     */
    internal val accountRepository: UserRepository by lazy { services.userRepository() }
    internal val userDetailsRepository: BasketRepository by lazy { services.basketRepository() }
    private val mutableState = MutableStateFlow(ManageAccountState())
    internal var _state = mutableState

    init {
        collectFlow(
            accountRepository.userDetailsState.filterNotNull()
        ) { userDetails: UserDetails ->
            _state.value = _state.value.copy(
                emailAddress = userDetails.email
            )
        }
    }
    sealed class ManageAccountEffect : NavDestination
    object ShowDeleteConfirmation : ManageAccountEffect()
    object DeleteAccountFailed : ManageAccountEffect()
    object RequestDataSuccess : ManageAccountEffect()
    object RequestDataFailure : ManageAccountEffect()
}
