/*
 * Passes the given product to the settings service's addProduct when run.
 */
package discover.search

import com.dralavia.sdk.internal.repository.Product

internal class WishlistClickCoroutine(private val viewModel: DiscoverSearchViewModel, private val product: Product) {
    suspend fun run() {
        viewModel.settingsService.addProduct(product)
    }
}
