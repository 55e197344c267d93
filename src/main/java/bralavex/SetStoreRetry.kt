/*
 * A retry action that sets the searching flag, then relaunches setStoreCoroutine for the captured
 * store in the view-model scope.
 */
package bralavex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.Store

internal class SetStoreRetry(
    private val viewModel: BralaVexViewModel,
    private val store: Store
) : () -> Unit {
    override fun invoke() {
        viewModel.isSearching = true
        viewModel.viewModelScope.launch {
            setStoreCoroutine(viewModel, store)
        }
    }
}
