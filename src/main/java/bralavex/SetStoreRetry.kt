package bralavex

import androidx.compose.ui.platform.y_2
import app.repository.Store

/**
 * Retry with the same store; flags searching before setStoreCoroutine reruns.
 */
internal class SetStoreRetry(
    private val viewModel: BralaVexViewModel,
    private val store: Store
) : () -> Unit {
    override fun invoke() {
        viewModel.isSearching = true
        y_2.Z {
            setStoreCoroutine(viewModel, store)
        }
    }
}
