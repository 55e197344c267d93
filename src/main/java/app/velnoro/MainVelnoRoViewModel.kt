/*
 * Tracks the count of unpaused basket items and signals when a verified user has no
 * terms-acceptance date. On creation it starts an active-basket fetch and begins collecting the
 * basket and user-detail flows. Each basket emission replaces state with a copy holding the new
 * count.
 */
package app.velnoro

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.BasketRepository
import app.repository.UserRepository
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainVelnoRoViewModel(application: Application): DralaViaNavViewModel<MainVelnoRoAction>(application) {
    private val basketState: BasketRepository by lazy { services.basketRepository() }

    val mutableState = MutableStateFlow(MainVelnoRoState())
    val state: StateFlow<MainVelnoRoState> = mutableState

    /**
     * With replay = 1 and DROP_OLDEST only the latest signal is kept, so tryEmit never fails and a
     * collector that subscribes later still receives it.
     */
    private val refreshRequests = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Emits when a verified user has not yet accepted the terms */
    val refreshEvents: SharedFlow<Unit> = refreshRequests

    init {
        viewModelScope.launch {
            basketState.fetchActiveBasket()
        }

        // A null basket or item list gives 0. Three items with one paused give 2.
        collectFlow(basketState.basketFlow) { basket ->
            mutableState.value = state.value.copy(
                basketItemCount = basket?.items?.filter { !it.paused }?.size ?: 0
            )
        }

        val userState: UserRepository by lazy { services.userRepository() }
        collectFlow(userState.userDetailsState) { userDetails ->
            if (userDetails?.isVerified == true && userDetails.termsAcceptedDate == null) {
                refreshRequests.tryEmit(Unit)
            }
        }
    }
}
