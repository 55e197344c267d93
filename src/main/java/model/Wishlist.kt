/*
 * Groups items under an id and brand; items may be null, which differs from empty.
 */
package model

data class Wishlist(val id: String, val brand: String, val items: List<WishlistItem>?)
