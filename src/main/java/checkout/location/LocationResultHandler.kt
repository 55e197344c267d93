package checkout.location

import app.repository.Store

/**
 * Callback that repeats the store selection with the given stores.
 */
class LocationResultHandler(private val viewModel: CheckoutLocationViewModel,
                            private val previousStore: Store?,
                            private val selectedStore: Store): () -> Unit {
    /**
     * Each call reruns onStoreSelected with the previous and selected stores fixed at
     * construction.
     */
    override fun invoke() {
        viewModel.onStoreSelected(previousStore, selectedStore)
    }
}
