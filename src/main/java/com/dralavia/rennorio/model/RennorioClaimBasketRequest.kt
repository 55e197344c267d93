/*
 * Four required string fields, sent as JSON through the generated adapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioClaimBasketRequest(
  val clientId: String,
  val brand: String,
  val userToken: String,
  val basketTransferSessionId: String
)
