package com.dralavia.rennorio.model

import moshi.JsonClass

/**
 * One required integer; a null or missing value is rejected.
 */
@JsonClass(generateAdapter = true)
data class RennorioMinAppVersion(
    val minimumAppVersion: Int,
)
