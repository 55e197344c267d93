/*
 * Holds one wishlist; items is null when the JSON carries null or omits the key.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioWishlist(
  public val id: String,
  public val userId: String,
  public val brand: String,
  public val items: List<RennorioWishlistItem>?,
)
