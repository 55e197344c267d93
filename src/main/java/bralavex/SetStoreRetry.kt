package bralavex

import kotlinx.coroutines.runBlocking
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
        runBlocking {
            setStoreCoroutine(viewModel, store)
        }
    }
}
