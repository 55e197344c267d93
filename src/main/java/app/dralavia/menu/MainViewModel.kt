/*
 * Drives the main screen's badges and terms prompt. At creation it starts the basket and wishlist
 * fetches and sends the basket, wishlist and user-details flows to three observers. The basket and
 * wishlist observers each rewrite mutableState while keeping the other's count, and the user
 * observer emits on mutableEvents. The repositories are lazy, but init reads them immediately.
 */
package app.dralavia.menu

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

class MainViewModel(app: Application) : DralaViaNavViewModel<MainAction>(app) {
    val basketRepoLazy = lazy { services.basketRepository() }
    val wishlistRepoLazy = lazy { services.wishlistRepository() }

    val mutableState = MutableStateFlow(MainState())
    val state: StateFlow<MainState> = mutableState

    // Emits when a verified user has not accepted the terms yet.
    val mutableEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Replay 1 with DROP_OLDEST makes tryEmit always succeed and lets a later collector still
     * receive the latest prompt.
     */
    val events: SharedFlow<Unit> = mutableEvents

    init {
        val userRepoLazy = lazy { services.userRepository() }
        viewModelScope.launch {
            basketRepoLazy.value.fetchActiveBasket()
            wishlistRepoLazy.value.fetchWishlist()
        }
        collectFlow(basketRepoLazy.value.basketFlow, BasketObserver(this@MainViewModel))
        collectFlow(wishlistRepoLazy.value.wishlistStateFlow, WishlistObserver(this@MainViewModel))
        collectFlow(userRepoLazy.value.userDetailsState, UserDetailsObserver(this@MainViewModel))

    }
}
