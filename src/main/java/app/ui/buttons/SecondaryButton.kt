package app.ui.buttons

import androidx.compose.ui.unit.dp
import theme.LocalSlColors
import theme.LocalSlTypography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * A composable secondary button component.
 *
 * @param onClick The callback to be invoked when the button is clicked.
 * @param text The text to display on the button.
 * @param modifier The modifier to be applied to the button.
 * @param state The state of the button.
 * @param icon The optional icon to be displayed after the text.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Enabled,
    icon: Painter? = null,
) {
    // The colors match PrimaryButton. Only the buttonSmall text style and the 40 minimum height,
    // instead of 48, set it apart. The four-color ButtonColors constructor leaves both border
    // colors Unspecified.
    drawTextButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        colors = ButtonColors(
            backgroundColor = LocalSlColors.current.primary,
            contentColor = LocalSlColors.current.onPrimary,
            disabledBackgroundColor = LocalSlColors.current.disabled,
            disabledContentColor = LocalSlColors.current.onPrimary,
        ),
        textStyle = LocalSlTypography.current.buttonSmall,
        state = state,
        minHeight = 40.dp,
        icon = icon,
    )
}
