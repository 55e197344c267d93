/*
 * Renders a clickable Material Surface whose colors, outline and content follow a ButtonState.
 * Disabled selects the disabled color set, Loading replaces the label with a spinner through a
 * crossfade, and only Enabled lets the surface accept clicks. Callers such as drawDefaultButton
 * supply a ButtonColors and sizing, and the height grows with the content but never drops below
 * minHeight.
 */
package app.ui.buttons

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

// --- Text Button ---
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun drawTextButton(
    onClick: () -> Unit,
    text: String,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = BannerTheme.typography.btnLabelLarge,
    state: ButtonState = ButtonState.Enabled,
    minHeight: Dp = 48.dp,
    border: Boolean = false,
    icon: Painter? = null
) {
    // The caller's modifier is applied first, so its size constraints come before this minimum
    // height. The button is as tall as its content needs, by default at least 48dp.
    val buttonModifier = modifier.then(Modifier.wrapContentHeight().defaultMinSize(minHeight = minHeight).height(IntrinsicSize.Min))
    // Loading also counts as not enabled, so onClick cannot fire again while the spinner is
    // showing.
    val enabled = state == ButtonState.Enabled
    // Only Disabled switches colors. A Loading button keeps the normal content, border and
    // background colors.
    val contentColor = if (state == ButtonState.Disabled) colors.disabledContentColor else colors.contentColor
    // The outline is only drawn when requested
    val borderStroke = if (border) {
        BorderStroke(1.dp, if (state == ButtonState.Disabled) colors.disabledBorderColor else colors.borderColor)
    } else {
        null
    }
    Surface(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        contentColor = contentColor,
        border = borderStroke
    ) {
        // The background is painted here so that it fills the surface, and it switches to
        // disabledBackgroundColor only in the Disabled state.
        Box(
            modifier = Modifier
                .background(if (state == ButtonState.Disabled) colors.disabledBackgroundColor else colors.backgroundColor)
                .fillMaxSize()
        ) {
            // Crossfade is keyed on a Boolean, so a change between Enabled and Disabled does not
            // animate. Only entering or leaving Loading fades between the spinner and the label.
            Crossfade(targetState = state == ButtonState.Loading) { loading ->
                if (loading) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = if (state == ButtonState.Disabled) colors.disabledContentColor else colors.contentColor
                        )
                    }
                } else {
                    // Because this row fills the IntrinsicSize.Min height, the icon and text are
                    // centered vertically across the button's full height.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (icon != null) {
                            // The icon has no content description, so accessibility services read
                            // only the text label next to it.
                            Icon(painter = icon, contentDescription = null)
                        }
                        Text(text = text, style = textStyle)
                    }
                }
            }
        }
    }
}
