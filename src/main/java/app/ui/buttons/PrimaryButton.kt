package app.ui.buttons

import androidx.compose.ui.unit.dp
import theme.LocalSlColors
import theme.LocalSlTypography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * A composable primary button component.
 *
 * @param onClick The callback to be invoked when the button is clicked.
 * @param text The text to display on the button.
 * @param modifier The modifier to be applied to the button.
 * @param state The state of the button.
 * @param icon The optional icon to be displayed after the text.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Enabled,
    icon: Painter? = null,
) {
    // This is the filled variant with buttonLarge text and a 48 minimum height. Only the
    // background switches to disabled. Disabled content keeps onPrimary. No border colors are
    // given, so both border colors stay Unspecified.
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
        textStyle = LocalSlTypography.current.buttonLarge,
        state = state,
        minHeight = 48.dp,
        icon = icon,
    )
}
