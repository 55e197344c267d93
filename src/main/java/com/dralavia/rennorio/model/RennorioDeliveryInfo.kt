/*
 * Describes one delivery choice: required method and price, optional carrier, with price kept as
 * BigDecimal.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioDeliveryInfo(
    val shippingMethod: String,
    val carrier: String?,
    val price: BigDecimal,
)
