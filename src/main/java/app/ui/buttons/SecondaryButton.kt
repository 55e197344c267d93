package app.ui.buttons

import androidx.activity.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
            backgroundColor = p_2.G(currentComposer).primary,
            contentColor = p_2.G(currentComposer).onPrimary,
            disabledBackgroundColor = p_2.G(currentComposer).disabled,
            disabledContentColor = p_2.G(currentComposer).onPrimary,
        ),
        textStyle = p_2.O(currentComposer).buttonSmall,
        state = state,
        minHeight = 40f,
        icon = icon,
    )
}
