/*
 * Declares a BasketDestination data class that pairs a Product with a FulfilmentType.
 */
package app.basket

import model.FulfilmentType
import com.dralavia.sdk.internal.repository.Product

data class ProductDetails(
    val product: Product,
    val shoppingMode: FulfilmentType,
) : BasketDestination()
