/*
 * Fetches the latest items for the given article numbers in one API call and converts each
 * returned DTO to a Product, keeping their order.
 */
package app.repository

import com.dralavia.sdk.internal.repository.Product

class GetItemsByArticleBlock(
    private val repository: ProductsRepository,
    private val articleNumbers: List<String>
) {
    suspend operator fun invoke(): List<Product> {
        val dtos = repository.apiHolder.api.getLatestItemsByArticleNo(articleNumbers)
        return dtos.map { it.toProduct() }
    }
}
