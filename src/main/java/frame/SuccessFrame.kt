package frame

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.LocalSlColors

/**
 * The payment success screen's frame. The screen writes its texts in the brand's secondary colour,
 * a light surface colour of the palette, on its light background; inside the frame that colour is
 * the text colour, so the texts read.
 */
@Composable
fun SuccessFrame(content: @Composable () -> Unit) {
    val colors = LocalSlColors.current
    CompositionLocalProvider(LocalSlColors provides colors.copy(brandSecondary = colors.textPrimary), content = content)
}
