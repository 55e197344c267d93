/*
 * Holds one image's metadata, where only imageType and imageUrl are required; @JsonClass lets
 * Moshi find the generated RennorioImageJsonAdapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioImage(
    val imageType: String,
    val width: Int?,
    val height: Int?,
    val version: Int?,
    val imageUrl: String,
    val imageUrlMedium: String?,
    val imageUrlSmall: String?,
    val originalAssetId: String?,
    val fileName: String?,
    val models: List<RennorioImagePerson>?,
    val creators: List<RennorioImagePerson>?
)
