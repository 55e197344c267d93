/*
 * Carries client, brand, user and store strings plus an integer row position, serialized under
 * capitalised JSON keys while the Kotlin properties are lower camel case.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioBasketItemDeleteRequest(
    @Json(name = "ClientId")
    val clientId: String,
    @Json(name = "Brand")
    val brand: String,
    @Json(name = "UserId")
    val userId: String,
    @Json(name = "StoreId")
    val storeId: String,
    @Json(name = "ItemRowPosition")
    val itemRowPosition: Int
)
