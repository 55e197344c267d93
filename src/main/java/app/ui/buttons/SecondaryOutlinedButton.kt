package app.ui.buttons

import androidx.compose.ui.unit.dp
import theme.LocalSlColors
import theme.LocalSlTypography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * A composable secondary outlined button component.
 *
 * @param onClick The callback to be invoked when the button is clicked.
 * @param text The text to display on the button.
 * @param modifier The modifier to be applied to the button.
 * @param state The state of the button.
 * @param icon The optional icon to be displayed after the text.
 */
@Composable
fun SecondaryOutlinedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Enabled,
    icon: Painter? = null,
) {
    // This matches PrimaryOutlinedButton except for buttonSmall text and a 40 minimum height
    // instead of 48. The background is the same in both states, so only the content and border
    // colors mark the disabled state.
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
        textStyle = LocalSlTypography.current.buttonSmall,
        state = state,
        minHeight = 40.dp,
        border = true,
        icon = icon,
    )
}
