package checkout.theme

import androidx.compose.ui.graphics.Color
import theme.SlColors

/**
 * Brand colour constants and the app's [SlColors] palette.
 */
object AppColors {
    /** Brand accent colour. */
    val BrandAccent: Color = Color(0xFFC9002D)

    /**
     * The app's single [SlColors] palette. The brand accent is passed last.
     */
    val Light: SlColors = SlColors(
        Color(0xFFE50010),
        Color(0xFFFAF9F8),
        Color(0xFF222222),
        Color(0xFFE50010),
        Color(0xFF1B1B1B),
        Color(0xFF5A5A5A),
        Color(0xFF8D8D8D),
        Color(0xFFD9D9D9),
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),
        Color(0xFFF5F5F5),
        Color(0xFFFFFFFF),
        Color(0xFF5C5C5C),
        Color(0xFF5C5C5C),
        BrandAccent,
    )
}
