/*
 * Renders a standard medium-label button by handing everything to drawTextButton with six theme
 * colors, a 40dp minimum height and no outline, so only the click handler, text, modifier, state
 * and optional icon change between calls.
 */
package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

// --- Default Button ---
@Composable
fun drawDefaultButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Enabled,
    icon: Painter? = null
) {
    val textStyle = BannerTheme.typography.btnLabelMedium
    // The six colors are passed by position, so their order has to match the ButtonColors
    // constructor.
    drawTextButton(
        onClick = onClick,
        text = text,
        colors = ButtonColors(
            BannerTheme.colors.surfacePrimary,
            BannerTheme.colors.textPrimary,
            BannerTheme.colors.textPrimary,
            BannerTheme.colors.surfacePrimary,
            BannerTheme.colors.textDisabled,
            BannerTheme.colors.textDisabled
        ),
        modifier = modifier,
        textStyle = textStyle,
        state = state,
        minHeight = 40.dp,
        border = false,
        icon = icon
    )
}
