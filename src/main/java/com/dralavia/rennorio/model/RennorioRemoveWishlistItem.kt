/*
 * Data for removing a wishlist item; only storeId may be null, and Moshi codegen builds its
 * adapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioRemoveWishlistItem(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val wishListItemId: String,
    val countryCode: String,
    val storeId: String?
)
