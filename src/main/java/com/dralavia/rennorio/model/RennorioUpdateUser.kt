/*
 * Holds four required strings and four optional values, and its JSON keys copy the mixed-case
 * property names exactly.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioUpdateUser(
    val ClientId: String,
    val Brand: String,
    val userToken: String,
    val id: String,
    val Email: String?,
    val Name: String?,
    val IsStudent: Boolean?,
    val termsAccepted: Boolean?,
)
