/*
 * Describes one extra entry on a purchase, with its type, price, integer quantity, total cost, tax
 * percentage as a Double, description and bar code.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioPurchaseHistoryItemExtras(
    val type: String,
    val sapVariantNumber: String,
    val price: BigDecimal,
    val quantity: Int,
    val totalCost: BigDecimal,
    val taxPercentage: Double,
    val description: String,
    val barCode: String,
)
