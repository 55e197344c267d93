/*
 * Carries six required strings (client, brand, user, store, variant number and season), serialized
 * under capitalised JSON keys that match the property names.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioBasketItemAddRequest(

    @Json(name = "ClientId")
    val ClientId: String,
    @Json(name = "Brand")
    val Brand: String,
    @Json(name = "UserId")
    val UserId: String,
    @Json(name = "StoreId")
    val StoreId: String,
    @Json(name = "VariantNo")
    val VariantNo: String,
    @Json(name = "Season")
    val Season: String
)
