package ui.productdetails

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Dimensions and shape used to draw the color selector. */
data class ColorSelectorData(
    val colorIndicatorHeight: Dp,
    val colorIndicatorWidth: Dp,
    val padding: Dp,
    val spacing: Dp,
    val dividerHeight: Dp,
    val dividerWidth: Dp,
    val shape: Shape,
)
