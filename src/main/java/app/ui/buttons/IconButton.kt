/*
 * Draws a small circular icon button: the Material IconButton handles clicks and the enabled flag,
 * while an inner 24dp circle paints the translucent background and centers the tinted icon. The
 * tint switches to disabledTint whenever enabled is false, and the click lambda is wrapped again
 * only when a different onClick arrives.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

@Composable
fun drawIconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    tint: Color = BannerTheme.colors.textPrimary,
    disabledTint: Color = BannerTheme.colors.textDisabled,
    backgroundColor: Color = BannerTheme.colors.surfacePrimary.copy(alpha = 0.8f),
) {
    val iconTint = if (enabled) tint else disabledTint
    // Clipping the outer modifier clips everything IconButton draws, including its press
    // indication, to a circle.
    val buttonModifier = modifier.clip(CircleShape)
    // Wrapper is recreated only when the callback changes
    val onClickAction = remember(onClick) { { onClick() } }
    IconButton(onClick = onClickAction, modifier = buttonModifier, enabled = enabled) {
        // The visible disc is fixed at 24dp and does not depend on the touch area the outer
        // modifier gives IconButton. By default it is the primary surface color at 80% opacity.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(painter = icon, contentDescription = contentDescription, tint = iconTint)
        }
    }
}
