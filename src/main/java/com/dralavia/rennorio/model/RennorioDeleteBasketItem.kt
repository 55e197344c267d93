/*
 * Carries four required identity strings and an integer row position, read and written through
 * Moshi.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioDeleteBasketItem(
    val ClientId: String,
    val Brand: String,
    val StoreId: String,
    val UserToken: String,
    val itemRowPosition: Int,
)
