package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

/**
 * Moshi maps this through RennorioTransferableItemJsonAdapter, and both fields are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class RennorioTransferableItem(
    val id: String,
    val quantity: Int,
)
