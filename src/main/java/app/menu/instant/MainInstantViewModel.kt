/*
 * On creation, fetches the active basket and publishes the count of its unpaused items through
 * state. It also watches user details and emits a Unit event whenever a verified user has no
 * terms-accepted date.
 */
package app.menu.instant

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainInstantViewModel(application: Application) :
    DralaViaNavViewModel<NavigationArgs>(application) {
    private val basketState by lazy { services.basketRepository() }
    private val mutableState = MutableStateFlow(MainInstantState())

    val state: StateFlow<MainInstantState> = mutableState
    /**
     * With replay of one and DROP_OLDEST, tryEmit always succeeds, and a collector that subscribes
     * later still receives the latest event.
     */
    private val events =
        MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val eventFlow: SharedFlow<Unit> = events

    init {
        val userState by lazy { services.userRepository() }
        viewModelScope.launch {
            basketState.fetchActiveBasket()
        }

        collectFlow(basketState.basketFlow) { basket ->
            mutableState.value =
                state.value.copy(basketItemCount = basket?.items?.filter { !it.paused }?.size ?: 0)
        }
        collectFlow(userState.userDetailsState) { userDetails ->
            if (userDetails != null) {
                if (userDetails.isVerified && userDetails.termsAcceptedDate == null) {
                    events.tryEmit(Unit)
                }
            }
        }
    }
}
