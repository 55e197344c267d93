package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

// TRANSFER BASKET INFO
@JsonClass(generateAdapter = true)
data class RennorioTransferableBasketInfoRequest(
    val clientId: String,
    val brand: String,
    val basketId: String,
    val userToken: String,
    val action: String,
    val checkoutItems: List<RennorioTransferableItem>
)
