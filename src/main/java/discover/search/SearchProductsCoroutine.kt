/*
 * Runs the first search for a query, requesting 75 products from offset 0, and applies the outcome
 * only if the screen still shows results. On success it stores the deduplicated products and
 * paging state that SearchAndPageMoreCoroutine continues from, and sends an analytics event; on
 * failure it stores the error. Both outcomes clear loading flags and record the query as the
 * latest phrase.
 */
package discover.search

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import app.repository.ProductSearchLoader
import app.repository.Result
import app.repository.wrapApiCall

internal class SearchProductsCoroutine(
    private val viewModel: DiscoverSearchViewModel,
    private val query: String,
    private val isSubmitted: Boolean
) {
    suspend fun run() {
        val wrappedResult = wrapApiCall(
            ProductSearchLoader(viewModel.searchService, query, 75.toString(), "0"))
        if (viewModel.uiState.value.searchState == SearchMode.DISPLAY_SEARCH_RESULT) {
            when (wrappedResult) {
                is Result.Success -> {
                    viewModel.currentPage = 75
                    // With totalCount 60, 75 < 60 is false, so no further pages are fetched.
                    viewModel.isInitialized = (75 < wrappedResult.value.totalCount)
                    viewModel.mutableUiState.value =
                        viewModel.uiState.value.copy(
                            products = wrappedResult.value.results.distinctBy { it.articleNo },
                            isLoading = false,
                            isLoadingMore = false,
                            latestSearchPhrase = query
                        )

                    AnalyticsDispatcher.track(event = ScreenEvent.Search(term = query, suggested = isSubmitted))
                }
                is Result.Failure -> {
                    viewModel.mutableUiState.value = viewModel.uiState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        latestSearchPhrase = query,
                        error = (wrappedResult as Result.Failure).error
                    )
                }
            }
        }
    }

}
