/*
 * A retry action that reruns showStoreDetails with the store captured when it was built.
 */
package bralavex

import app.repository.Store

internal class InitialStateOnSuccess(
    private val viewModel: BralaVexViewModel,
    private val selectedStore: Store?,
) : () -> Unit {
    override fun invoke() {
        viewModel.showStoreDetails(selectedStore)
    }
}
