package app.repository

suspend fun fetchProductsByCategory(
    apiHolder: ProductsRepository.ApiHolder,
    storeId: String,
    locale: String,
    categoryId: String,
): DiscoverProductsResult {
    val response = apiHolder.api.getDiscoverResults(
        storeId = storeId,
        locale = locale,
        categoryId = categoryId,
        filter = ::isValid,
    )
    // totalCount is the server's count, so it can exceed products after imageless items are
    // dropped.
    return DiscoverProductsResult(
        products = response.items.map { toProduct(it) }.filter { it.hasImage() },
        totalCount = response.totalCount,
    )
}
