/*
 * Holds the six values of an update to one basket row. The Json names give the capitalised wire
 * keys, and generateAdapter tells Moshi to use RennorioBasketItemUpdateRequestJsonAdapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioBasketItemUpdateRequest(
    @Json(name = "ClientId") val clientId: String,
    @Json(name = "Brand") val brand: String,
    @Json(name = "UserId") val userId: String,
    @Json(name = "StoreId") val storeId: String,
    @Json(name = "IsPaused") val isPaused: Boolean,
    @Json(name = "ItemRowPosition") val itemRowPosition: Int,
)
