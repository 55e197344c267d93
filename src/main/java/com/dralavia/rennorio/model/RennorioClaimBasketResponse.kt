/*
 * Immutable record of a basket response: basket, action, country code and checkout items, all
 * non-null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioClaimBasketResponse(
    val basket: RennorioBasket,
    val action: String,
    val countryCode: String,
    val checkoutItems: List<RennorioTransferableItem>,
)
