/*
 * Carries a loosely typed methods map, a transaction id and a Long amount.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioPaymentMethods(
    val paymentMethods: Map<*, *>,
    val transactionId: String,
    val amountInMinorUnits: Long
)
