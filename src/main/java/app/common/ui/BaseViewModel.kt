/*
 * Base for screen view models. It holds a repository provider taken from the session, a shared
 * flow of view actions that subclasses collect, and a navigation emitter. Destinations and actions
 * are emitted in coroutines on viewModelScope, so callers never suspend.
 */
package app.common.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.basket3.NavigatorEmitter
import app.config.SlSession
import di.RepositoryProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<VA : ViewAction, NA : NavDestination>(app: Application) :
    AndroidViewModel(app) {

    protected val dependencies: RepositoryProvider = SlSession.getRepositoryProvider()

    private val navigationEvents = NavigatorEmitter<NA>()
    val viewActions = MutableSharedFlow<VA>()
    internal val scope = navigationEvents.navigator

    /**
     * Returns at once; the emit runs later on viewModelScope and is cancelled with the view model.
     */
    internal fun navigateTo(destination: NA) {
        viewModelScope.launch {
            navigationEvents.state.emit(destination)
        }
    }

    fun postViewAction(viewAction: VA) {
        viewModelScope.launch {
            // Suspends until the view model's collector takes the action, so none is dropped.
            viewActions.emit(viewAction)
        }
    }
}
