package com.dralavia.rennorio.model

import moshi.JsonClass

/**
 * The property name must match the JSON key REVERecentItemsList exactly.
 */
@JsonClass(generateAdapter = true)
data class RennorioNewArrivalsResponse(
  val REVERecentItemsList: List<RennorioArticleNo>,
)
