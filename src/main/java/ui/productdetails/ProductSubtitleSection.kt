/*
 * Draws a small product tag: the text of a LabelData on its own background colour, in the small
 * tag style, with 4dp padding on every side.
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
 * Lines are unlimited by default, and overflow clips, so long text wraps unless the caller passes
 * maxLines.
 */
@Composable
fun productSubtitle(
    modifier: Modifier = Modifier,
    data: LabelData,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // This small typography is the only difference from productText besides padding.
    val style = BannerTheme.typography.productTagSmall
    Text(
        text = data.text,
        modifier = modifier
            .background(data.backgroundColor)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        color = data.textColor,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}
