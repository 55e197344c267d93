/*
 * Request body pairing client, brand and user token with a free-form payment details map.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioSubmitAdditionalPaymentDetails(
        val ClientId: String,
        val Brand: String,
        val UserToken: String,
        val PaymentsDetailsRequest: Map<*, *>
)
