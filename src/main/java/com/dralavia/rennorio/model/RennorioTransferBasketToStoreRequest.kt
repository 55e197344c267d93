/*
 * Request body carrying client, brand, user token, basket and store ids, all required strings.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioTransferBasketToStoreRequest(
        val clientId: String,
        val brand: String,
        val userToken: String,
        val basketId: String,
        val storeId: String
)
