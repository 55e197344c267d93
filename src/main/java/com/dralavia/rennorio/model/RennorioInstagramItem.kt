/*
 * Holds one Instagram image entry tied to an article number, with all four fields as required
 * non-null strings.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioInstagramItem(
    val articleNo: String,
    val instagramUserName: String,
    val instagramImageUrl: String,
    val datePublished: String,
)
