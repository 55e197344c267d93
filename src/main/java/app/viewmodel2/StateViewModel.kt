/*
 * Base view model for screens. It keeps view state in a Compose mutableStateOf holder, so Compose
 * readers recompose when the state changes. It also has a shared flow for view actions and a
 * navigation emitter, and pushes actions and destinations from viewModelScope coroutines.
 */
package app.viewmodel2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.basket3.NavigatorEmitter
import app.common.ui.ViewAction as UiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class StateViewModel<VS, VA : UiAction, NA : NavDestination>(initialState: VS, app: Application) : BaseViewModel(app) {
    private val viewStateHolder = mutableStateOf(initialState)
    private val navigator: NavigatorEmitter<NA> = NavigatorEmitter()
    /**
     * With no replay or buffer, emit suspends until every subscriber takes the action, and actions
     * posted while nothing collects are dropped.
     */
    protected val viewActionDispatcher = MutableSharedFlow<VA>()
    val destinations: Flow<NA> = navigator.navigator
    fun getViewState(): VS = viewStateHolder.value
    /** Property form of getViewState/setViewState, the name the subclasses read and assign. */
    var viewState: VS
        /**
         * JvmName renames these accessors so they don't clash on the JVM with getViewState and
         * setViewState.
         */
        @JvmName("viewStateValue") get() = viewStateHolder.value
        @JvmName("viewStateValue") set(value) { viewStateHolder.value = value }
    fun navigateTo(destination: NA) { viewModelScope.launch { navigator.state.value = destination } }
    fun postViewAction(viewAction: VA) { viewModelScope.launch { viewActionDispatcher.emit(viewAction) } }
    fun setViewState(state: VS) { viewStateHolder.value = state }
}
