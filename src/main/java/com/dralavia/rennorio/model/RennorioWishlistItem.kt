/*
 * Holds one wishlist entry; all three properties are required when it is read from JSON.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioWishlistItem(
  public val dateAdded: String,
  public val item: RennorioItem,
  public val inProductCatalogue: Boolean,
)
