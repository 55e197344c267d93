/*
 * Describes one explore section as Moshi reads it: id, title and sectionType must be present and
 * non-null, while every other field may be absent or null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioExploreSection(
    val id: String,
    val title: String,
    val sectionType: String,
    val backgroundImage: String?,
    val button: String?,
    val link: String?,
    val bodyText: String?,
    val tags: List<String>?,
    val layout: String?,
    val items: List<RennorioExploreSectionItem>?,
    val hasMore: Boolean?
)
