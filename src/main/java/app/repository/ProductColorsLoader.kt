package app.repository

import com.dralavia.sdk.internal.repository.Product

/**
 * Loads the colors and sizes of a product and maps each returned item to the
 * SDK [Product].
 */
internal class ProductColorsLoader(
    private val productsRepository: ProductsRepository,
    private val productNo: String,
    private val season: String,
) {
    /**
     * Items keep the API's order, and an empty response gives an empty list.
     */
    suspend fun load(): List<Product> =
        productsRepository.api
            .getProductColorsAndSizes(productNo, season)
            .map { it.toProduct() }
}
