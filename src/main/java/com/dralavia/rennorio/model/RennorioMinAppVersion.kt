/*
 * Holds one required minimum app version, converted by RennorioMinAppVersionJsonAdapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioMinAppVersion(
    val minimumAppVersion: Int,
)
