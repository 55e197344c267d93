/*
 * Wraps a Material IconButton around one Icon; label becomes the icon's content description, and
 * enabled false blocks clicks.
 */
package buttons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** An icon button with a content description. */
@Composable
fun SmallIconButton(
    modifier: Modifier,
    icon: Painter,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The modifier goes on the button, so it sizes the touch target, not the icon.
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(painter = icon, contentDescription = label)
    }
}
