/*
 * Draws a square stepper cell with a black border: a Crossfade swaps the card icon when enabled
 * changes, and a label below it shows the count. The preview draws the same frame at a fixed size,
 * with a placeholder modifier and empty content.
 */
package app.checkout.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme
import app.ui.placeholder.withPlaceholder

@Composable
internal fun QuantityStepper(
    count: Int,
    enabled: Boolean,
    buttonSize: Float,
    modifier: Modifier = Modifier,
) {

    // buttonSize is clamped to 48–59 dp, so 49F stays 49.dp, 30F becomes 48.dp and 70F becomes
    // 59.dp.
    Surface(
        modifier = modifier
            .size(buttonSize.dp.coerceIn(48.dp, 59.dp)),
        shape = RoundedCornerShape(0),
        border = BorderStroke(1.dp, SolidColor(Color.Black)),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Crossfade(targetState = enabled, content = CardIconSamples.cardIconLambda)

            // Shows count + 1, so count 2 displays "3".
            Text(
                text = (count + 1).toString(),
                color = BannerTheme.colors.textPrimary,
                style = BannerTheme.typography.p
            )
        }

    }
}

@Composable
internal fun QuantityStepperPreview() {
    // Fixed at 59 dp, the top of the stepper's clamp range, with an empty content slot.
    Surface(
        modifier = Modifier
            .size(59.dp, 59.dp)
            .withPlaceholder(true),
        shape = RoundedCornerShape(0),
        border = BorderStroke(1.dp, SolidColor(Color.Black)),
        content = CardIconSamples.emptyContentLambda,
    )
}
