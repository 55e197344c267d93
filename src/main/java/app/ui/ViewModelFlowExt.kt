/*
 * Collects a flow in the ViewModel's scope, so collection stops when the ViewModel is cleared.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

public fun <T> ViewModel.collectFlow(
    flow: Flow<T>,
    action: (T) -> Unit
) {
    this.viewModelScope.launch {
        // Returns at once if the scope is already cancelled.
        ensureActive()
        flow.collect {
            action(it)
        }
    }
}
