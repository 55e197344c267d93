package scanner

import app.repository.Store

/** Coroutine body of onSelectStoreRetry: selects the store again and updates the state. */
internal class SelectStoreRetryContinuation(
  private val viewModel: ScannerViewModel,
  private val store: Store,
) {
  /**
   * Retries the same store; the returned state replaces the current one.
   */
  suspend operator fun invoke() = viewModel.emitState(viewModel.selectStore(store))
}
