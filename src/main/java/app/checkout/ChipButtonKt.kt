/*
 * Draws a bordered chip with an optional icon stacked above a centered label. Its border, icon and
 * text colors come from the enabled and selected flags, and disabled takes priority over selected.
 * The outer Box carries the border and the click handling, and the inner Column lays out the
 * content.
 */
package app.checkout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

@Composable
fun ChipButton(
    text: String,
    icon: Painter?,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Disabled is checked first, so a disabled chip never shows the highlight. An enabled but
    // unselected chip also uses the disabled color for its border.
    val border = when {
        !enabled -> BannerTheme.colors.current.textDisabled
        selected -> BannerTheme.colors.current.brandHighlight
        else -> BannerTheme.colors.current.textDisabled
    }
    val textColor = when {
        !enabled -> BannerTheme.colors.current.textDisabled
        else -> BannerTheme.colors.current.textPrimary
    }
    val iconColor = when {
        !enabled -> BannerTheme.colors.current.textDisabled
        selected -> BannerTheme.colors.current.brandHighlight
        else -> BannerTheme.colors.current.textPrimary
    }
    // Border width follows only selected (2.dp vs 1.dp), so a disabled chip that is selected still
    // draws the thicker border, in the disabled color. With enabled = false, clickable ignores
    // taps.
    Box(
        modifier = modifier
            .border(BorderStroke(if (selected) 2.dp else 1.dp, border), RectangleShape)
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
    ) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer sits inside the null check, so a chip without an icon has no extra gap
            // above its label.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = iconColor
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = BannerTheme.typography.current.btnLabelLarge
            )
        }
    }
}
