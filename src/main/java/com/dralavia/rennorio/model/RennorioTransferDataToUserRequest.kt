package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

// TRANSFER DATA TO USER
@JsonClass(generateAdapter = true)
data class RennorioTransferDataToUserRequest(
    val clientId: String,
    val brand: String,
    val storeId: String,
    val countryCode: String,
    val senderUserToken: String,
    val destinationUserToken: String,
    val basketId: String?
)
