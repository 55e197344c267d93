/*
 * Holds four required loyalty card values, converted by RennorioLoyaltyCardJsonAdapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioLoyaltyCard(
    val numberOfStamps: Int,
    val numberOfStampsRequired: Int,
    val url: String,
    val qrCode: String,
)
