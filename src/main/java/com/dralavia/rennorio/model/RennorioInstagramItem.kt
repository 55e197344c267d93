package com.dralavia.rennorio.model

import kd.u_2

/**
 * Every field is required, so a missing or null value fails parsing.
 */
@u_2(generateAdapter = true)
data class RennorioInstagramItem(
    val articleNo: String,
    val instagramUserName: String,
    val instagramImageUrl: String,
    val datePublished: String,
)
