/*
 * Wraps a single required article number sent as a one-field JSON object.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioArticleNo(val articleNo: String)
