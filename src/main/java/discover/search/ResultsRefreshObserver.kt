/*
 * Handles a request for more results by setting isLoadingMore and then starting
 * SearchAndPageMoreCoroutine in the view model's scope.
 */
package discover.search

import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.Product
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class ResultsRefreshObserver(
    private val viewModel: DiscoverSearchViewModel
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        if (viewModel.isInitialized) {
            viewModel.mutableUiState.value = viewModel.uiState.value.copy(
                isLoadingMore = true,
            )
            // The current product list and its size are passed to the coroutine; with 20 products
            // shown, limit is 20.
            val products = viewModel.uiState.value.products
            val limit = products.size

            viewModel.viewModelScope.launch {
                SearchAndPageMoreCoroutine(viewModel, Ref.BooleanRef(), Ref.ObjectRef<List<Product>>().apply { element = products }, limit).run()
            }
        }
    }
}
