/*
 * Preview content that renders ProductImageCarousel with no images, a "-33%" badge at the top left
 * and two badges at the top end, each LabelData built from two theme colours read from
 * LocalSlColors.
 */
package ui.productdetails

import androidx.compose.runtime.Composable
import theme.LocalSlColors

internal val StockInfoDiscountPreview: @Composable () -> Unit = {
    ProductImageCarousel(
        merchImages = emptyList(),
        topLeftBadge = LabelData(
            LocalSlColors.current.accent,
            LocalSlColors.current.primary,
            "-33%",
        ),
        topEndBadgeList = listOf(
            LabelData(
                LocalSlColors.current.primary,
                LocalSlColors.current.primaryVariant,
                "FOO",
            ),
            LabelData(
                LocalSlColors.current.secondary,
                LocalSlColors.current.onSecondary,
                "BAR",
            ),
        ),
    )
}
