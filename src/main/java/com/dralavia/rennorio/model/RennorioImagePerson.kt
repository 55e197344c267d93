package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

// Person named on an image (model or creator)
@JsonClass(generateAdapter = true)
data class RennorioImagePerson(
    val name: String?,
    val type: String?
)
