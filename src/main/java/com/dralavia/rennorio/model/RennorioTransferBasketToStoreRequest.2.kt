package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

// TRANSFER BASKET TO STORE
@JsonClass(generateAdapter = true)
data class RennorioTransferBasketToStoreRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val basketId: String,
    val storeId: String
)
