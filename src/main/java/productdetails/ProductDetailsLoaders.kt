package productdetails

import alneto.ViewOption
import app.repository.Store
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** The current store (null without one). */
internal class StoreLoader(private val viewModel: ProductDetailsViewModel) : suspend (CoroutineScope) -> Store? {
    override suspend fun invoke(scope: CoroutineScope): Store? = viewModel.storeRepository.stores.first()
}

/** The store's buy-online option (pick up / delivery) as last chosen. */
internal class ViewOptionLoader(private val viewModel: ProductDetailsViewModel) : suspend (CoroutineScope) -> ViewOption? {
    override suspend fun invoke(scope: CoroutineScope): ViewOption? = viewModel.storeRepository.getStoreState().value
}

/** Keeps the buy-online option of the screen in step with the store's. */
internal class CurrentStoreCollector(private val viewModel: ProductDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storeRepository.getStoreState().collect { option ->
            viewModel.uiState.update { it.copy(alneToState = option) }
        }
    }
}

/**
 * Shows the product, then loads its colours and sizes and whether other stores of the region can
 * be listed.
 */
internal class ProductLoader(
    private val viewModel: ProductDetailsViewModel,
    private val product: Product,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyProductDetails(product)
        OnViewCreatedSuspend(viewModel, product)
        ViewAllStoresCoroutine(viewModel)(scope)
    }
}
