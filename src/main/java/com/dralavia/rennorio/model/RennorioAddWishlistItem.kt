/*
 * Carries a wishlist add request in which every field is required except storeId, which may be
 * null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioAddWishlistItem(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val articleNo: String,
    val season: String,
    val countryCode: String,
    val storeId: String?,
)
