/*
 * Holds one user's basket for a store: level and progress, discount and price totals as
 * BigDecimal, currency, shopping mode, redemption and transfer flags, and lists of basket items
 * and x-for-y information, where the nullable fields accept JSON null.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioBasket(
    val id: String,
    val userId: String,
    val brand: String?,
    val basketLevel: Int,
    val maxBasketLevel: Int,
    val basketLevelProgress: Double?,
    val basketLevelDiscount: BigDecimal,
    val whitePriceStoreSummary: BigDecimal,
    val redPriceStoreSummary: BigDecimal?,
    val checkoutDiscount: BigDecimal?,
    val checkoutDiscountPercent: Float?,
    val studentDiscount: Double?,
    val currency: String,
    val xForYInformations: List<RennorioXForYInformation>?,
    val storeId: String,
    val isRedeemed: Boolean,
    val itemsInBasket: List<RennorioBasketItem>?,
    val isTransferable: Boolean?,
    val shoppingMode: String,
)
