package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

/**
 * Moshi finds RennorioDeliveryOptionsResponseJsonAdapter by name; both fields are required.
 */
@JsonClass(generateAdapter = true)
public data class RennorioDeliveryOptionsResponse(
  public val widget: String,
  public val delivery: RennorioDelivery
)
