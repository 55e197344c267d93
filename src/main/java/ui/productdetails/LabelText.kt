/*
 * Draws a LabelData as a small text badge with its own colors, using the productTitleSmall style
 * from the theme's typography.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalSlTypography as LocalTypography

@Composable
fun LabelText(modifier: Modifier = Modifier, data: LabelData) {
    val typography = LocalTypography.current
    Text(
        text = data.text,
        modifier = modifier
            .background(data.backgroundColor)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        color = data.textColor,
        style = typography.productTitleSmall
    )
}
