/*
 * Adds one lazy-list item per colour swatch, showing its image and, for the selected swatch, an
 * indicator bar below it. A swatch counts as selected when its articleNo matches that of
 * selectedSwatch. All sizes, the shape and the padding come from the ColorSelectorData passed as
 * spacing. A tap calls onSwatchClick through a SwatchSelectAction.
 */
package ui.productdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dralavia.sdk.internal.repository.ProductColorSwatch
import theme.SlTheme as BannerTheme

fun LazyListScope.colorSwatchList(
    items: List<ProductColorSwatch>,
    selectedSwatch: ProductColorSwatch?,
    spacing: ColorSelectorData,
    hasMultiple: Boolean,
    swatches: List<ProductColorSwatch>,
    onSwatchClick: (ProductColorSwatch) -> Unit
) {
    // Like the article row, the first item gets a 20dp leading inset.
    itemsIndexed(items) { index, swatch ->
        if (index == 0) {
            Spacer(modifier = Modifier.width(20.dp))
        }
        val isSelected: Boolean
        val imageUrl: String?
        isSelected = swatch.articleNo == selectedSwatch?.articleNo
        imageUrl = swatch.imageUrl

        // A swatch with a null or empty image URL draws nothing, but it still gets its leading and
        // trailing spacers.
        if (!imageUrl.isNullOrEmpty()) {
            // Circle and rectangle swatches get a rounded click area instead of their own shape
            val clickShape = when (spacing.shape) {
                CircleShape -> RoundedCornerShape(25.dp)
                RectangleShape -> RoundedCornerShape(8.dp)
                else -> spacing.shape
            }
            // Clicks are off for the selected swatch, and also when hasMultiple is false or there
            // are fewer than two swatches, so a single colour cannot be reselected.
            Column(
                modifier = Modifier
                    .clip(clickShape)
                    .clickable(
                        enabled = hasMultiple && swatches.size > 1 && !isSelected,
                        onClick = SwatchSelectAction(onSwatchClick, swatch)
                    )
                    .padding(spacing.padding)
            ) {
                // The image is clipped to the swatch's own shape, while the outer Column is
                // clipped to the rounded click shape.
                Box(
                    modifier = Modifier
                        .size(width = spacing.colorIndicatorWidth, height = spacing.colorIndicatorHeight)
                        .clip(spacing.shape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(model = imageUrl),
                        contentDescription = swatch.colorName
                    )
                }
                // Unselected swatches add dividerHeight to the gap so they stay as tall as the
                // selected one: with spacing 4dp and divider 2dp, both come to 6dp.
                Spacer(
                    modifier = Modifier.height(
                        if (isSelected) spacing.spacing else spacing.spacing + spacing.dividerHeight
                    )
                )
                // This bar is dividerWidth wide and uses the theme's selected-indicator colour.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .width(spacing.dividerWidth)
                            .height(spacing.dividerHeight)
                            .background(BannerTheme.colors.selectedIndicator)
                    )
                }
            }
        }
        // The trailing inset depends on swatches.size, not items.size, so it falls on the last
        // item only when both lists are the same length.
        if (index == swatches.size - 1) {
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}
