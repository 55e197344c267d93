/*
 * Loads discover categories from the products repository's API and maps the returned DTO to a
 * ProductCategory; it can also be passed as a plain suspend function.
 */
package app.repository

import com.dralavia.sdk.internal.repository.ProductCategory

class GetDiscoverCategoriesBlock(
    private val repository: ProductsRepository
) : suspend () -> ProductCategory {
    override suspend operator fun invoke(): ProductCategory {
        val dto = repository.apiHolder.api.getDiscoverCategories()
        return ProductMapper.toProductCategory(dto)
    }
}
