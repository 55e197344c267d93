package app.ui.buttons

import androidx.compose.ui.unit.dp
import theme.LocalSlColors
import theme.LocalSlTypography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * A composable primary outlined button component.
 *
 * @param onClick The callback to be invoked when the button is clicked.
 * @param text The text to display on the button.
 * @param modifier The modifier to be applied to the button.
 * @param state The state of the button.
 * @param icon The optional icon to be displayed after the text.
 */
@Composable
fun PrimaryOutlinedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Enabled,
    icon: Painter? = null,
) {
    // This is the outlined variant. The background stays the same when disabled, so the disabled
    // look comes only from the content and border colors switching to disabled.
    drawTextButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        colors = ButtonColors(
            backgroundColor = LocalSlColors.current.background,
            contentColor = LocalSlColors.current.primary,
            borderColor = LocalSlColors.current.primary,
            disabledBackgroundColor = LocalSlColors.current.background,
            disabledContentColor = LocalSlColors.current.disabled,
            disabledBorderColor = LocalSlColors.current.disabled,
        ),
        textStyle = LocalSlTypography.current.buttonLarge,
        state = state,
        minHeight = 48.dp,
        border = true,
        icon = icon,
    )
}
