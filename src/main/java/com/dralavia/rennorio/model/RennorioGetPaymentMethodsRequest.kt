/*
 * Request body for fetching payment methods for a basket; only deliverySessionId and name are
 * nullable.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioGetPaymentMethodsRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val storeId: String,
    val basketId: String,
    val deliverySessionId: String?,
    val name: String?,
    val email: String,
    val items: List<RennorioPaymentItem>
)
