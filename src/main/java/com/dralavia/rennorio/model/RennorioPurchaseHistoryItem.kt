/*
 * Describes one purchase receipt: dates kept as strings, BigDecimal money amounts, currency, the
 * store's brand and address, its line items and an optional list of extras. Every field except
 * extras is non-null.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioPurchaseHistoryItem(
    val purchaseDate: String,
    val receiptCreatedDate: String,
    val totalAmount: BigDecimal,
    val receiptNumber: String,
    val taxAmount: BigDecimal,
    val totalDiscount: BigDecimal,
    val currency: String,
    val items: List<RennorioItem>,
    val brand: String,
    val city: String,
    val postCode: String,
    val streetName: String,
    val storeId: String,
    val extras: List<RennorioPurchaseHistoryItemExtras>?,
)
