/*
 * Payment initiation payload whose capitalised property names are also its JSON keys;
 * PaymentMethod holds an arbitrary JSON object.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioInitiatePayment(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val StoreId: String,
    val PaymentMethod: Map<*, *>,
    val ReturnUrl: String,
    val StorePaymentMethod: Boolean
)
