package app.devsettings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * ViewModel-level job: removes all store overrides from the active configuration,
 * then launches [StoreSelectorRefreshJob] to fetch the store list,
 * and emits [StoreSelectorViewModel.RefreshEvent].
 */
class StoreSelectorResetJob(private val viewModel: StoreSelectorViewModel) {
    /**
     * If the settings flow completes without emitting, no overrides are cleared, but the refresh
     * and RefreshEvent still happen.
     */
    suspend fun invokeSuspend() {
        // Strip all overrides
        viewModel.secondaryRepository.settings.firstOrNull()?.let { it ->
            viewModel.secondaryRepository.updateDeveloperSettings(
                it.copy(
                    storeOverrides = emptyList()
                )
            )
        }
        // Refresh the store list
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher and is not awaited, so the refresh can finish after this
            // method returns.
            StoreSelectorRefreshJob(viewModel).invokeSuspend()
        }
        // RefreshEvent is emitted right after the refresh is launched, without waiting for it, so
        // receivers can run before the new store list arrives.
        viewModel.navigateTo(StoreSelectorViewModel.RefreshEvent)
    }

}
