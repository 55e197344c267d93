/*
 * Holds a user verification request; name and termsAccepted may be null, while the other five
 * fields are required.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioRequestUserVerification(
    val brand: String,
    val clientId: String,
    val userToken: String,
    val email: String,
    val name: String?,
    val termsAccepted: Boolean?,
    val isStudent: Boolean
)
