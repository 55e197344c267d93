package theme

import androidx.compose.ui.graphics.Color

/**
 * The first fifteen colours must be given. The status colours default to fixed values, so every
 * theme shares them unless it overrides them.
 */
data class SlColors(
    val brandPrimary: Color,
    val brandSecondary: Color,
    val brandTertiary: Color,
    val brandHighlight: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textDisabled: Color,
    val textNegative: Color,
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
    val surfaceTertiary: Color,
    val dividerPrimary: Color,
    val dividerSecondary: Color,
    val textDiscount: Color,
    val success: Color = Color(0xFF669F2A),
    val successSurface: Color = Color(0xFFF5FBEE),
    val successText: Color = Color(0xFF3F621A),

    val warning: Color = Color(0xFFF79009),
    val warningSurface: Color = Color(0xFFFFFAEB),
    val warningText: Color = Color(0xFFB54708),

    val error: Color = Color(0xFFF04438),
    val errorSurface: Color = Color(0xFFFEF3F2),
    val errorText: Color = Color(0xFFB42318),
)
