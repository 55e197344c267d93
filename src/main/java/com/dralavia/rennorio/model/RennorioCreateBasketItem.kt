/*
 * Request body for adding one item to a basket: seven required strings plus nullable Gtin, TagType
 * and TagInformation.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioCreateBasketItem(
    val ClientId: String,
    val Brand: String,
    val StoreId: String,
    val UserToken: String,
    val VariantNo: String,
    val Season: String,
    val CountryCode: String,
    val Gtin: String?,
    val TagType: String?,
    val TagInformation: String?,
)
