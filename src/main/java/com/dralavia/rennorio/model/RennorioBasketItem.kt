/*
 * One basket entry: the item, its row position and paused flag, plus optional bundle, GTIN, tag
 * and serial values.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioBasketItem(
    val item: RennorioItem,
    val itemRowPosition: Int,
    val isPaused: Boolean,
    val bundleId: String?,
    val gtin: String?,
    val tagType: String?,
    val tagInformation: String?,
    val serial: String?
)
