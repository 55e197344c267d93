package app.repository

class GetDiscoverCategoriesBlock(
    private val repository: ProductsRepository
) {
    suspend operator fun invoke(): List<ProductCategory> {
        // Calls the API on every invoke; nothing here caches the categories.
        val dto = repository.apiHolder.api.getDiscoverCategories()
        return dto.toProductCategory()
    }
}
