package app.basket3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Holds the destination to navigate to. [navigator] passes each destination on
 * and resets the held state to null afterwards.
 */
class NavigatorEmitter<T : NavDestination> {

    /**
     * Null means no pending destination, and it is also the starting value.
     */
    val state = MutableStateFlow<T?>(null)

    val navigator = state.filterNotNull().onEach { state.value = null }
}
