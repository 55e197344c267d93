/*
 * Lets a view model request navigation. navigateTo writes a destination into the emitter's state
 * from a viewModelScope coroutine, and screens collect destinations, which wraps the emitter's
 * flow to log each item.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.basket3.NavigatorEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.ErrorReporter

open class DralaViaNavViewModel<NA : NavDestination>(app: Application)
    : BaseViewModel(app) {
    /**
     * Because this is public, callers can also write its state directly, which skips the posted
     * log line.
     */
    val navigator: NavigatorEmitter<NA> = NavigatorEmitter()

    // Builds a new flow on every access that logs each destination it emits.
    val destinations: Flow<NA>
        get() = navigator.navigator.onEach {
            ErrorReporter.logger.log(":::: emitted $it")
        }

    fun navigateTo(destination: NA) {
        viewModelScope.launch {
            ErrorReporter.logger.log(":::: posted $destination")
            navigator.state.value = destination
        }
    }
}
