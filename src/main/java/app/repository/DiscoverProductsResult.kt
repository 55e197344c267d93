package app.repository

import com.dralavia.sdk.internal.repository.Product

/**
 * Result of a discover products query.
 *
 * @property results The list of [Product] items.
 * @property totalCount The total count of items.
 */
data class DiscoverProductsResult(
    val results: List<Product>,
    val totalCount: Int
)
