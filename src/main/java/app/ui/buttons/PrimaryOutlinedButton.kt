package app.ui.buttons

import androidx.activity.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
    // look comes only from the content and border colors switching to disabled. isSquare is set
    // here, while the filled buttons leave it at the drawTextButton default.
    drawTextButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        colors = ButtonColors(
            backgroundColor = p_2.G(currentComposer).background,
            contentColor = p_2.G(currentComposer).primary,
            borderColor = p_2.G(currentComposer).primary,
            disabledBackgroundColor = p_2.G(currentComposer).background,
            disabledContentColor = p_2.G(currentComposer).disabled,
            disabledBorderColor = p_2.G(currentComposer).disabled,
        ),
        textStyle = p_2.O(currentComposer).buttonLarge,
        state = state,
        minHeight = 48f,
        isSquare = true,
        icon = icon,
    )
}
