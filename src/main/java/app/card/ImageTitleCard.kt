/*
 * Lays out a product card as a column: a 2:3 image box with overlays, then the title, the price
 * row and one label per tag, 4 dp apart. All data arrive as parameters and both clicks go back to
 * the caller. The heart shows only the state passed in isWishlistItem.
 */
package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bag.PriceRow
import app.basket3.Price
import coil.compose.AsyncImage
import theme.LocalSlColors
import theme.LocalSlTypography
import ui.productdetails.LabelData
import ui.productdetails.LabelText
import wishlist.WishlistButton

/**
 * A product card: image (with the discount label and the wishlist heart on it), title, price and
 * tag chips. A click anywhere but the heart is a card click.
 */
@Composable
fun ImageTitleCard(
    imageUrl: String,
    title: String,
    originalPrice: Price?,
    discountPrice: Price?,
    discountLabel: LabelData? = null,
    tags: List<LabelData> = emptyList(),
    showPrices: Boolean = true,
    showWishlistButton: Boolean,
    isWishlistItem: Boolean,
    enableWishlistButton: Boolean = true,
    onClick: () -> Unit,
    onWishlistButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole column is one click target; the heart has its own click handler, so taps on it go
    // to onWishlistButtonClick instead.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // 0.6666667 is width over height, so a 300 px wide card gets a 450 px tall box; the
        // background fills that box while the image loads or if loading fails.
        Box(Modifier.fillMaxWidth().aspectRatio(0.6666667f).background(LocalSlColors.current.surfaceSecondary)) {
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxWidth().aspectRatio(0.6666667f),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image so it sits on top, 8 dp in from the bottom-left corner.
            discountLabel?.let { LabelText(Modifier.align(Alignment.BottomStart).padding(8.dp), it) }
            if (showWishlistButton) {
                // The last child of the box, so it is drawn above both the image and the label, in
                // the top-right corner.
                WishlistButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    isWishlisted = isWishlistItem,
                    enabled = enableWishlistButton,
                    onClick = onWishlistButtonClick,
                )
            }
        }
        // A long title stops at two lines and ends with an ellipsis.
        Text(
            title,
            color = LocalSlColors.current.textPrimary,
            style = LocalSlTypography.current.productTitleSmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // A discount price alone shows nothing; the row needs showPrices true and an original
        // price.
        if (showPrices && originalPrice != null) {
            PriceRow(originalPrice, discountPrice, LocalSlTypography.current.productPriceSmall)
        }
        // Tags stack under the price in list order; an empty list adds nothing.
        tags.forEach { LabelText(data = it) }
    }
}
