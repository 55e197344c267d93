/*
 * Holds a payment preview for JSON exchange: an optional email and name, required BigDecimal
 * amounts, and a flag saying whether VAT sits inside prices.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioPaymentPreviewResponse(
    val email: String?,
    val name: String?,
    val totalCharge: BigDecimal,
    val totalTaxes: BigDecimal,
    val subTotal: BigDecimal,
    val carryoutBagCharge: BigDecimal,
    val itemsSalesTax: BigDecimal,
    val vatIncludedInPrice: Boolean,
)
