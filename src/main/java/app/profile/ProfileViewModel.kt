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

class ProfileViewModel(application: Application) :
    DralaViaNavViewModel<ProfileViewModel.ProfileViewModelEvent>(application) {

    private val repositoryLazy: UserRepository by lazy { services.n() }
    private val tokenStateLazy: TransferRepository by lazy { services.b() }
    private val sessionStateLazy: BasketRepository by lazy { services.m() }

    private val mutableState = MutableStateFlow(ProfileState())
    /**
     * This aliases mutableState, so getState and setState act on the same flow.
     */
    private val stateHolder: MutableStateFlow<ProfileState> = mutableState
    private fun getState(): ProfileState = stateHolder.value
    private fun setState(state: ProfileState) { stateHolder.value = state }

    /**
     * Lazy, so the helper and the repositories it takes are resolved on first use, not at
     * construction.
     */
    private val viewModelHelper: ProfileViewModelHelper by lazy {
        ProfileViewModelHelper(
            tokenStateLazy,
            getRepository(),
            sessionStateLazy
        )
    }

    private val userTokenStateHolder: MutableStateFlow<UserTokenLoginState> =
        MutableStateFlow(UserTokenLoginState())
    private val userTokenMutableState: MutableStateFlow<UserTokenLoginState> = userTokenStateHolder
    /**
     * Read once at construction. Later session changes are not seen by this instance.
     */
    private val enableLogging: Boolean = SlSession.isSessionActive
    /**
     * Also captured once, when the view model is created.
     */
    private val configValue: Boolean = SlSession.state.sdkConfiguration.isEnabled

    init {
        collectFlow(
            this, getRepository().userDetailsState
        ) { userDetails: UserDetails? ->
            if (userDetails != null) {
                // A null name, or null details, leaves the previous userName in place rather than
                // clearing it.
                val name: String? = userDetails.name
                if (name != null) {
                    setState(getState().copy(
                        userName = name
                    ))
                }
            }
        }
    }


    private fun getRepository(): UserRepository {
        return repositoryLazy
    }

    private fun getUserTokenLoginState(): UserTokenLoginState = userTokenMutableState.value

    private fun setUserTokenLoginState(state: UserTokenLoginState) { userTokenMutableState.value = state }


    sealed class ProfileViewModelEvent : NavDestination

    object ProfileLoadingEvent : ProfileViewModelEvent()
    object ProfileRefreshEvent : ProfileViewModelEvent()
    object ProfileClosedEvent : ProfileViewModelEvent()
    /**
     * Carries a callback for the receiver to run. It is a plain class, so each instance is
     * distinct.
     */
    class ActionRequest(val action: () -> Unit) : ProfileViewModelEvent()
}
