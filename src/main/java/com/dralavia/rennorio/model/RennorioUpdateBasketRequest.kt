/*
 * Holds five required, non-null strings that RennorioUpdateBasketRequestJsonAdapter reads and
 * writes as JSON.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioUpdateBasketRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val basketId: String,
    val shoppingMode: String,
)
