/*
 * Draws a 4dp full-width divider in the theme's primary divider colour to separate product-detail
 * sections.
 */
package ui.productdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

@Composable
fun sectionDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = BannerTheme.colors.dividerPrimary,
        thickness = 4.dp
    )
}
