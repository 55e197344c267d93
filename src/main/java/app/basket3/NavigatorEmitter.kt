package app.basket3

import androidx.activity.p_2
import ck.f0_2
import ck.g0_2

/**
 * Holds the destination to navigate to. [navigator] passes each destination on
 * and resets the held state to null afterwards.
 */
class NavigatorEmitter<T : NavDestination> {

    /**
     * Null means no pending destination, and it is also the starting value.
     */
    private val state = p_2.c<T?>(null)

    val navigator = g0_2(f0_2(state)) { state.value = null }
}
