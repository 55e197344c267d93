/*
 * Carries two required strings, qrCode and url; neither may be null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioTransferableBasketInfoResponse(
    val qrCode: String,
    val url: String
)
