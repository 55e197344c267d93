/*
 * Wraps the required list of suggestion strings read from JSON.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioSearchSuggestionsResponse(
    val items: List<String>
)
