package app.repository

import app.rennorio.DralaViaApiService
import com.dralavia.rennorio.model.RennorioSearchSuggestionsResponse
import com.dralavia.sdk.internal.repository.Product

class ProductsRepository(val api: DralaViaApiService) : LifecycleRepository() {
    val apiHolder = ApiHolder(api)

    /** One page of a category's products. */
    suspend fun fetchByCategory(categoryCode: String, recordsPerPage: String, skip: String): Result<DiscoverProductsResult> =
        wrapApiCall { fetchProductsByCategory(apiHolder, categoryCode, recordsPerPage, skip) }

    /** The colours and sizes (variants) of one product. */
    suspend fun getColorsAndSizes(productNo: String, season: String): Result<List<Product>> =
        wrapApiCall { ProductColorsLoader(this, productNo, season).load() }

    /** The latest-season item of each article number. */
    suspend fun getProductsByArticleNumbers(articleNumbers: List<String>): List<Product> =
        GetItemsByArticleBlock(this, articleNumbers)()

    /** The products a product is styled with (article numbers). */
    suspend fun getStyleWithProducts(articleNumbers: List<String>): Result<List<Product>> =
        wrapApiCall { getProductsByArticleNumbers(articleNumbers) }

    /** Search suggestions (POST suggest) for a typed phrase. */
    suspend fun getSearchSuggestions(searchTerm: String): Result<RennorioSearchSuggestionsResponse> =
        wrapApiCall { api.getSearchSuggestions(searchTerm) }

    /**
     * Passed to fetchProductsByCategory, which reaches the service through api.
     */
    class ApiHolder(val api: DralaViaApiService)
}
