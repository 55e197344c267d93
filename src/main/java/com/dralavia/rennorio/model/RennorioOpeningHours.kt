/*
 * Pairs a required opening time and closing time, both kept as plain strings.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioOpeningHours(
    val opens: String,
    val closes: String
)
