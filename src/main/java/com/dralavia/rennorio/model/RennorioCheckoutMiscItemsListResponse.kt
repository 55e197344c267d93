/*
 * A checkout line with a decimal price and a bar code, converted to JSON by its generated adapter.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioCheckoutMiscItemsListResponse(
  val price: BigDecimal,
  val barCode: String
)
