/*
 * Bundles the customer, store and basket identifiers with the list of items; deliverySessionId is
 * the only field that may be null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioPaymentPreviewRequest(
    val name: String,
    val email: String,
    val clientId: String,
    val brand: String,
    val userToken: String,
    val storeId: String,
    val basketId: String,
    val deliverySessionId: String?,
    val items: List<RennorioPaymentItem>
)
