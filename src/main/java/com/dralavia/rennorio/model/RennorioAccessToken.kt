/*
 * Holds an access token reply whose seven fields are read from snake_case JSON names and kept as
 * plain strings, including the expiry and not-before values.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioAccessToken(
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "expires_in")
    val expiresIn: String,
    @Json(name = "ext_expires_in")
    val extExpiresIn: String,
    @Json(name = "expires_on")
    val expiresOn: String,
    @Json(name = "not_before")
    val notBefore: String,
    @Json(name = "resource")
    val resource: String,
    @Json(name = "access_token")
    val accessToken: String,
)
