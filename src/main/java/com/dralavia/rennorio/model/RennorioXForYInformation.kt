/*
 * Holds three required strings read from one JSON object.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioXForYInformation(
  public val text: String,
  public val sticker: String,
  public val bundleId: String,
)
