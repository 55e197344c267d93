/*
 * Loads one page of a category's products through the holder's api and converts each item to a
 * product.
 */
package app.repository

suspend fun fetchProductsByCategory(
    apiHolder: ProductsRepository.ApiHolder,
    categoryCode: String,
    recordsPerPage: String,
    skip: String,
): DiscoverProductsResult {
    val response = apiHolder.api.getDiscoverResults(
        categoryCode = categoryCode,
        recordsPerPage = recordsPerPage,
        skip = skip,
        isValid = ::isValid,
    )
    // Products without images are dropped after conversion, while totalCount comes straight from
    // the response.
    return DiscoverProductsResult(
        results = response.items.map { toProduct(it) }.filter { it.hasImage() },
        totalCount = response.totalCount,
    )
}
