/*
 * One entry of an explore section: a required RennorioItem with optional Instagram metadata.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioExploreSectionItem(
    val instagramUserName: String?,
    val instagramImageUrl: String?,
    val datePublished: String?,
    val itemModel: RennorioItem
)
