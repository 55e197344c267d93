/*
 * Data for one product row, with the count of rows shown before products.
 */
package app.productlist

import com.dralavia.sdk.internal.repository.Product

internal data class ProductItem(
  val product: Product,
  val isWishList: Boolean,
  val itemCountBeforeProducts: Int
)
