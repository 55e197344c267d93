/*
 * One store's stock line for a variant; quantity may be absent or null.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioStoreStock(
    val storeId: String,
    val sapVariantNo: String,
    val quantity: Int?,
)
