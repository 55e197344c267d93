/*
 * Profile screen view model with two flows: a ProfileState flow whose user name updates whenever
 * the repository publishes details with a non-null name, and a separate flow for the user-token
 * login dialog. Logout and user-token login each launch a coroutine object in the view model
 * scope. Each object receives this view model, so it can reach the view model's state and
 * repositories. Repositories are created lazily from services on first access.
 */
package app.profile

import android.app.Application
import app.basket3.NavDestination
import app.config.SlSession
import app.repository.BasketRepository
import app.repository.TransferRepository
import app.repository.UserRepository
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import com.dralavia.sdk.internal.repository.UserDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ProfileViewModel(application: Application) :
    DralaViaNavViewModel<ProfileViewModel.ProfileViewModelEvent>(application) {

    private val repositoryLazy: UserRepository by lazy { services.userRepository() }
    private val tokenStateLazy: TransferRepository by lazy { services.transferRepository() }
    /**
     * Held as a Lazy so that creating the basket repository can be deferred; reading
     * viewModelHelper forces it.
     */
    internal val sessionStateLazy: Lazy<BasketRepository> = lazy { services.basketRepository() }

    private val mutableState = MutableStateFlow(ProfileState())
    private val stateHolder: MutableStateFlow<ProfileState> = mutableState
    private fun getState(): ProfileState = stateHolder.value
    private fun setState(state: ProfileState) { stateHolder.value = state }
    val profileStateHolder: StateFlow<ProfileState> = stateHolder
    var profileState: ProfileState
        get() = getState()
        set(value) = setState(value)

    /**
     * Built on first read, and the same helper is returned after that; building it also creates
     * the basket repository.
     */
    internal val viewModelHelper: Lazy<ProfileViewModelHelper> = lazy {
        ProfileViewModelHelper(
            tokenStateLazy,
            repository,
            sessionStateLazy.value
        )
    }

    val userTokenStateHolder: MutableStateFlow<UserTokenLoginState> =
        MutableStateFlow(UserTokenLoginState())
    private val userTokenMutableState: MutableStateFlow<UserTokenLoginState> = userTokenStateHolder
    /**
     * Both flags are read from the session once, when the view model is constructed, and do not
     * follow later session changes.
     */
    val wasSessionActive: Boolean = SlSession.isSessionActive
    val isFeatureEnabled: Boolean = SlSession.state.featureToggles.loginWithUserToken

    init {
        collectFlow(
            repository.userDetailsState
        ) { userDetails: UserDetails? ->
            if (userDetails != null) {
                // Details without a name leave the previous userName in place instead of clearing
                // it.
                val name: String? = userDetails.name
                if (name != null) {
                    setState(getState().copy(
                        userName = name
                    ))
                }
            }
        }
    }

    val repository: UserRepository
        get() = repositoryLazy

    var userTokenLoginState: UserTokenLoginState
        get() = userTokenMutableState.value
        set(state) { userTokenMutableState.value = state }

    fun logout() {
        viewModelScope.launch { LogoutClickCoroutine(this@ProfileViewModel).run() }
    }

    fun onUserTokenLogin() {
        viewModelScope.launch { UserTokenLoginCoroutine(this@ProfileViewModel).run() }
    }

    fun onDismissUserTokenLogin() {
        // Only hides the dialog; copy keeps the rest of the token login state.
        userTokenLoginState = userTokenLoginState.copy(visible = false)
    }


    sealed class ProfileViewModelEvent : NavDestination

    object ProfileLoadingEvent : ProfileViewModelEvent()
    object ProfileRefreshEvent : ProfileViewModelEvent()
    object ProfileClosedEvent : ProfileViewModelEvent()
    class ActionRequest(val action: () -> Unit) : ProfileViewModelEvent()
}
