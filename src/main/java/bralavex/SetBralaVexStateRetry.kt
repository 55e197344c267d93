package bralavex

import bralavex.BralaVexViewModel.AppCountry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SetBralaVexStateRetry(
    private val viewModel: BralaVexViewModel,
    private val pickerState: AppCountry,
) : () -> Unit {
    override fun invoke() {
        // Set before launching; setBralaVexStateCoroutine clears it whether the stores load or
        // fail.
        viewModel.isSearching = true
        viewModel.viewModelScope.launch {
            setBralaVexStateCoroutine(viewModel, pickerState)
        }
    }
}
