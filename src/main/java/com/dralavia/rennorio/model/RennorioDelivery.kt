/*
 * Pairs a required session id with an optional delivery selection.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioDelivery(
    val sessionId: String,
    val selectedDelivery: RennorioDeliveryInfo?,
)
