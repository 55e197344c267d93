/*
 * Wraps one value of type T under the JSON name document.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioDocument<out T>(
  public val document: T
)
