/*
 * Pairs a RennorioBasket and a RennorioWishlist, either of which may be null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioTransferDataToUserResponse(
    val basket: RennorioBasket?,
    val wishlist: RennorioWishlist?
)
