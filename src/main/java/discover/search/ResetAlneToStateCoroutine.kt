/*
 * Resets the product service's local store state to ViewOption.None when run.
 */
package discover.search

import alneto.ViewOption

internal class ResetAlneToStateCoroutine(
    private val viewModel: DiscoverSearchViewModel
) {
    suspend fun run() {
        viewModel.productService.setLocalStoreState(ViewOption.None)
    }
}
