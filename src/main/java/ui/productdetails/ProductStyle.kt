/*
 * Holds the display data for one product tile: article number, image, title, optional prices and
 * labels, tag labels, and wishlist button flags.
 */
package ui.productdetails

import app.basket3.Price

data class ProductStyleWith(
    val articleNo: String,
    val imageUrl: String,
    val title: String,
    val originalPrice: Price?,
    val discountPrice: Price?,
    val discountLabel: LabelData?,
    val tags: List<LabelData>,
    val tagLabelSecondary: LabelData?,
    val showWishlistButton: Boolean,
    val enableWishlistButton: Boolean,
    val isWishlistItem: Boolean,
)
