/*
 * Names one item by its id string and an integer quantity.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioPaymentItem(
    val id: String,
    val quantity: Int
)
