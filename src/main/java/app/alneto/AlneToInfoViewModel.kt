/*
 * Listens to the info sheet's view events for as long as the view model lives, and turns a
 * dismissal into navigation to AlneToInfoOpen.
 */
package app.alneto

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AlneToInfoViewModel(application: Application) : BaseViewModel<AlneToInfoEvent, AlneToInfoAction>(application) {
    init {
        // Collection is launched in viewModelScope, so it runs only until the view model is
        // cleared.
        viewActions.onEach { viewEvent: AlneToInfoEvent ->
            when (viewEvent) {
                // Handling a dismissal navigates to AlneToInfoOpen.
                AlneToInfoDismissed -> navigateTo(AlneToInfoOpen)
            }
        }.launchIn(viewModelScope)
    }
}
