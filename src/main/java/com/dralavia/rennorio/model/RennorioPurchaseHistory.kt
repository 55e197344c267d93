/*
 * Holds a count named totalAmount and an optional list of purchase records.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioPurchaseHistory(
    val totalAmount: Int,
    val result: List<RennorioPurchaseHistoryItem>?,
)
