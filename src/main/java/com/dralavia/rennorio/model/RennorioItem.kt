/*
 * Holds one product item: identity and variant codes, prices as BigDecimal with discount
 * percentages as Double, and lists of images, categories and Instagram entries. Only itemId,
 * brand, season, variantNo and tags are declared non-nullable, and every other property accepts
 * null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * instagramImage is the only mutable property, so it can be reassigned after construction. The
 * other properties stay fixed, and copy() is how to get an item with different values.
 */
@JsonClass(generateAdapter = true)
data class RennorioItem(
    val itemId: String,
    val productNo: String?,
    val brand: String,
    val articleNo: String?,
    val season: String,
    val variantNo: String,
    val sapVariantNo: String?,
    val barCodes: List<String>?,
    val title: String?,
    val description: String?,
    val sizeName: String?,
    val division: String?,
    val categories: List<RennorioCategory>?,
    val department: String?,
    val composition: String?,
    val colorName: String?,
    val onlineUrl: String?,
    val currency: String?,
    val whitePriceOnline: BigDecimal?,
    val whitePriceStores: BigDecimal?,
    val redPriceOnline: BigDecimal?,
    val redPriceStores: BigDecimal?,
    val discountPercentage: Double?,
    val discountInCurrency: BigDecimal?,
    val discountPercentageBeforeBasketDiscountApplied: Double?,
    val discountPercentageAddedBy3For2: Double?,
    val typeOfDiscount: String?,
    val instagramImages: List<RennorioInstagramItem>?,
    var instagramImage: RennorioInstagramItem?,
    val images: List<RennorioImage>?,
    val productCareInstructions: RennorioProductCareInstructions?,
    val channels: List<String>?,
    val promotionClientHeader: String?,
    val promotionClientText: String?,
    val integrationSource: String?,
    val tags: List<String>,
    val styleWith : List<String>?
)
