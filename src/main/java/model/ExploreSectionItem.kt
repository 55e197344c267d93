/*
 * Pairs a Product with an optional user name and user image.
 */
package model

import com.dralavia.sdk.internal.repository.Product

data class ExploreSectionItem(
    val product: Product,
    val userName: String?,
    val userImage: String?,
)
