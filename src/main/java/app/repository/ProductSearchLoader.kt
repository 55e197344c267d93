package app.repository

/**
 * Searches products for a query and returns the mapped SDK products together
 * with the total count reported for the query.
 */
internal class ProductSearchLoader(
    private val productsRepository: ProductsRepository,
    private val query: String,
    private val limit: String,
    private val offset: String
) : suspend () -> DiscoverProductsResult {
    override suspend fun invoke() = load()

    /**
     * Runs the search, keeping only items accepted by [isValid], maps each item
     * to an SDK `Product` and drops products without an image. The returned
     * wrapper carries the original `totalCount`.
     */
    suspend fun load(): DiscoverProductsResult {
        // isValid screens raw items before mapping, so rejected items never reach toProduct.
        val discover = productsRepository.apiHolder.api.discoverProducts(
            searchTerm = query,
            pageSize = limit,
            startFrom = offset,
            predicate = ::isValid,
        )
        // Keep only products that have an image.
        val products = discover.items.map { it.toProduct() }.filter { it.hasImage() }
        // totalCount is not reduced by the image filter. For example, 20 items with 3 lacking
        // images give 17 products while totalCount stays unchanged.
        return DiscoverProductsResult(results = products, totalCount = discover.totalCount)
    }
}
