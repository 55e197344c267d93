/*
 * Draws a large product tag from a LabelData, with its text and background colours, using the
 * large tag style. It has 6dp horizontal and 4dp vertical padding, which is wider than
 * productSubtitle.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

/**
 * With the default Int.MAX_VALUE maxLines, overflow only matters when the caller passes a smaller
 * line limit.
 */
@Composable
fun productText(
    modifier: Modifier = Modifier,
    data: LabelData,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    val style = BannerTheme.typography.productTagLarge
    Text(
        text = data.text,
        modifier = modifier
            .background(data.backgroundColor)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        color = data.textColor,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}
