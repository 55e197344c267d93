/*
 * Carries optional care labels for a product, namely washing, dryCleaning, ironing, bleach and
 * drying, each a nullable string.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioProductCareInstructions(
    val washing: String?,
    val dryCleaning: String?,
    val ironing: String?,
    val bleach: String?,
    val drying: String?,
)
