/*
 * Request body naming a basket row position and its paused flag, with client, brand, store and
 * user token.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioToggleBasketItem(
        val ClientId: String,
        val Brand: String,
        val StoreId: String,
        val UserToken: String,
        val itemRowPosition: Int,
        val isPaused: Boolean
)
