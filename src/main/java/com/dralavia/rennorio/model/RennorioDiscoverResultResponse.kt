/*
 * Result holding document-wrapped T values and an optional total count.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioDiscoverResultResponse<out T : Any>(
  public val `value`: List<RennorioDocument<T>>,
  public val totalCount: Int?
)
