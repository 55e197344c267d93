/*
 * Wraps one required RennorioArticleNo list, converted by RennorioNewArrivalsResponseJsonAdapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioNewArrivalsResponse(
  val REVERecentItemsList: List<RennorioArticleNo>,
)
