package com.dralavia.rennorio.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Targets the basket row by ItemRowPosition rather than by variant; all fields are required.
 */
@JsonClass(generateAdapter = true)
internal data class RennorioBasketItemDeleteRequest(
    @Json(name = "ClientId")
    val ClientId: String,
    @Json(name = "Brand")
    val Brand: String,
    @Json(name = "UserId")
    val UserId: String,
    @Json(name = "StoreId")
    val StoreId: String,
    @Json(name = "ItemRowPosition")
    val ItemRowPosition: Int
)
