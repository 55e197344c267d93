/*
 * Request body pairing a required client id with a required brand.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioCreateAnonymousUser(
    val clientId: String,
    val brand: String,
)
