/*
 * Holds a basket's id, store, prices and items; brand and discountPrice may be null.
 */
package model

import app.basket3.Price
import com.dralavia.sdk.internal.repository.data.BasketItem

data class CachedBasketForPaymentConfirmation(
    val id: String,
    val brand: String?,
    val storeId: String,
    val originalPrice: Price,
    val discountPrice: Price?,
    val items: List<BasketItem>
)
