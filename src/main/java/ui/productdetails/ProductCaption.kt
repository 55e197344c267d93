/*
 * Draws a label's text with the background and text colours from LabelData, 4 dp of padding on
 * every side, in the theme's caption style.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.SlTheme

@Composable
fun ProductCaption(
    data: LabelData,
) {
    Text(
        text = data.text,
        modifier = Modifier
            .background(data.backgroundColor)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        color = data.textColor,
        style = SlTheme.typography.caption,
    )
}
