/*
 * Holds three required strings and five optional values, and keeps termsAcceptedDate as unparsed
 * text.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioUpdateUserRsp(
    val id: String,
    val userToken: String,
    val userId: String,
    val email: String?,
    val name: String?,
    val isStudent: Boolean?,
    val capabilities: List<String>?,
    val termsAcceptedDate: String?,
)
