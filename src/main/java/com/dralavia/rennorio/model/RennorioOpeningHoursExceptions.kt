/*
 * One dated entry with a closed-all-day flag and optional opens and closes strings.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioOpeningHoursExceptions(
    val closedAllDay: Boolean,
    val date: String,
    val opens: String?,
    val closes: String?
)
