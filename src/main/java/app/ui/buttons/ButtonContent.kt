/*
 * Draws the inside of a text button as a composable function object. It is built with colors,
 * state, an optional icon, a label and a text style, then invoked with a loading flag. It picks
 * the content color from the state, then shows either a progress spinner or the label, with any
 * icon placed at the far end.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Content of a text button: a progress indicator while loading, otherwise the label
 * followed by the optional icon.
 */
internal class ButtonContent(
    private val colors: ButtonColors,
    private val state: ButtonState,
    private val icon: Painter?,
    private val label: String,
    private val textStyle: TextStyle,
) : @Composable (
    Boolean,
) -> Unit {
    @Composable
    override fun invoke(
        isLoading: Boolean,
    ) {
        // Only Disabled selects the disabled content color, while Enabled and Loading both use the
        // normal one. The spinner follows the isLoading argument, not this state.
        val contentColor = when (state) {
            ButtonState.Disabled -> colors.disabledContentColor
            else -> colors.contentColor
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                // A fixed 22dp spinner with a 2dp stroke, tinted in the same content color the
                // label would use.
                CircularProgressIndicator(
                    modifier = Modifier.requiredSize(22.dp),
                    color = contentColor,
                    strokeWidth = 2.dp,
                )
            } else {
                if (icon != null) {
                    // SpaceBetween pushes the label to the start and the icon to the end, and 16dp
                    // of horizontal padding keeps both off the edges.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Kept to one unwrapped line, so a long label is cut with an ellipsis.
                        Text(
                            text = label,
                            color = contentColor,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = textStyle,
                        )

                        // The label also serves as the icon's content description.
                        Icon(
                            painter = icon,
                            contentDescription = label,
                        )
                    }
                } else {
                    Text(
                        text = label,
                        color = contentColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
            }
        }
    }
}
