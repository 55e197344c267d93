/*
 * Supplies the fallback palette that LocalSlColors hands out when no provider is present.
 */
package theme

import androidx.compose.ui.graphics.Color

object SlColorsDefaults {
    /**
     * Status colours keep their SlColors defaults; several slots share one value, such as
     * brandHighlight and textDiscount.
     */
    val defaultColors = SlColors(
        brandPrimary = Color(0xFFFECDD3),
        brandSecondary = Color(0xFFFFF0F5),
        brandTertiary = Color(0xFFF290A0),
        brandHighlight = Color(0xFFE63E78),
        textPrimary = Color(0xFF1F313A),
        textSecondary = Color(0xFFC8CCCE),
        textTertiary = Color(0xFF627076),
        textDisabled = Color(0xFFC8CCCE),
        textNegative = Color.White,
        textDiscount = Color(0xFFE63E78),
        surfacePrimary = Color.White,
        surfaceSecondary = Color(0xFFF0F3F4),
        surfaceTertiary = Color(0xFFF0F3F4),
        dividerPrimary = Color(0xFFF0F3F4),
        dividerSecondary = Color(0xFFF0F3F4),
    )
}
