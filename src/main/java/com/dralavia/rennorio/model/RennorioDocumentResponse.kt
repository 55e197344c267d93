/*
 * Wraps a required list of document-wrapped T values under the name value.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioDocumentResponse<out T : Any>(
  public val `value`: List<RennorioDocument<T>>
)
