package app.repository

import com.dralavia.rennorio.model.RennorioSearchSuggestionsResponse

/**
 * Fetches search suggestions for [query].
 */
internal class SearchSuggestionsLoader(
    private val productsRepository: ProductsRepository,
    private val query: String
) {
    /** Returns the suggestions as the API returns them. */
    suspend fun load(): RennorioSearchSuggestionsResponse? {
        // The nullable result is returned unchanged, and an empty query is not checked here.
        return productsRepository.api.getSearchSuggestions(query)
    }
}
