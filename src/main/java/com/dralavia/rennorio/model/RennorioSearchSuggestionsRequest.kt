/*
 * Holds the four required strings of a search suggestions request: clientId, brand, countryCode
 * and term.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioSearchSuggestionsRequest(
    val clientId: String,
    val brand: String,
    val countryCode: String,
    val term: String
)
