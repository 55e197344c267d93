/*
 * Fetches further search-result pages of 75 for the latest phrase and merges them into
 * productsRef, only while results are shown, isInitialized is true and hasMoreRef is false. It
 * advances the view model's currentPage and isInitialized, which the first search sets, and always
 * ends by clearing the loading flags and publishing the list.
 */
package discover.search

import app.repository.ProductSearchLoader
import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.Product
import kotlin.jvm.internal.Ref

internal class SearchAndPageMoreCoroutine(
    private val viewModel: DiscoverSearchViewModel,
    private val hasMoreRef: Ref.BooleanRef,
    private val productsRef: Ref.ObjectRef<List<Product>>,
    private val limit: Int,
) {
    suspend fun run() {
        if (viewModel.uiState.value.searchState == SearchMode.DISPLAY_SEARCH_RESULT
            && viewModel.isInitialized && !hasMoreRef.element
        ) {
            var result = wrapApiCall(
                ProductSearchLoader(viewModel.searchService, viewModel.uiState.value.latestSearchPhrase, "75", viewModel.currentPage.toString()))
            while (true) {
                if (result is Result.Success) {
                    viewModel.currentPage = viewModel.currentPage + 75
                    // currentPage is the next offset: fetching from 75 with totalCount 200 makes
                    // it 150, and 150 < 200 leaves paging enabled.
                    viewModel.isInitialized = (viewModel.currentPage < result.value.totalCount)
                    // Each new page is appended, so for a repeated articleNo the copy already
                    // shown is kept.
                    productsRef.element = (productsRef.element + result.value.results).distinctBy { it.articleNo }
                    // Stops paging once the list holds at least limit + 8 products, e.g. 28 for a
                    // limit of 20.
                    hasMoreRef.element = productsRef.element.size >= limit + 8
                } else {
                    if (result is Result.Failure) {
                        viewModel.mutableUiState.value = viewModel.uiState.value.copy(
                            error = (result as Result.Failure).error
                        )
                        break
                    }

                }
                // Ends the loop when no pages remain or enough products are loaded; otherwise the
                // next page is requested.
                if(!viewModel.isInitialized || hasMoreRef.element) break

                result = wrapApiCall(
                    ProductSearchLoader(viewModel.searchService, viewModel.uiState.value.latestSearchPhrase, "75", viewModel.currentPage.toString()))
            }
        }
        viewModel.mutableUiState.value =
            viewModel.uiState.value.copy(isLoading = false, isLoadingMore = false, products = productsRef.element)
    }

}
