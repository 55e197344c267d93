/*
 * Holds the colour palette the theme publishes: fifteen brand, text, surface and divider colours
 * the caller must supply, plus nine success, warning and error colours with defaults. Getters in
 * the body add other names that each return one of those fields, so they are never stored and
 * always follow the constructor values.
 */
package theme

import androidx.compose.ui.graphics.Color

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
) {
    // Other names the screens read for these colours.
    val current: SlColors get() = this
    val primary: Color get() = brandHighlight
    val onPrimary: Color get() = textPrimary
    val primaryVariant: Color get() = brandTertiary
    val secondary: Color get() = textPrimary
    val onSecondary: Color get() = surfacePrimary
    val background: Color get() = surfacePrimary
    val surface: Color get() = surfacePrimary
    /**
     * JvmName is needed because TextPrimary and textPrimary would both compile to getTextPrimary
     * and clash on the JVM; the same holds for the next two.
     */
    @get:JvmName("getTextPrimaryAlias") val TextPrimary: Color get() = textPrimary
    @get:JvmName("getTextSecondaryAlias") val TextSecondary: Color get() = textSecondary
    @get:JvmName("getSurfacePrimaryAlias") val SurfacePrimary: Color get() = surfacePrimary
    val textColor: Color get() = textPrimary
    val accent: Color get() = brandHighlight
    val progress: Color get() = brandHighlight
    val selectedIndicator: Color get() = brandHighlight
    /**
     * Selected items take textNegative, which the default palette sets to white.
     */
    val onSelected: Color get() = textNegative
    val link: Color get() = textPrimary
    val icon: Color get() = textPrimary
    val outline: Color get() = dividerPrimary
    val disabled: Color get() = textDisabled
    val flame: Color get() = textDiscount
    val priceBackground: Color get() = brandSecondary
    val bannerBackground: Color get() = surfaceSecondary
    /**
     * Stock colours follow success and error, so overriding those constructor defaults recolours
     * the stock state too.
     */
    val stockAvailable: Color get() = success
    val stockUnavailable: Color get() = error
    val textFieldBackground: Color get() = surfaceSecondary
    val platformPrimarySurface: Color get() = surfacePrimary
    val platformTertiarySurface: Color get() = surfaceTertiary
    val platformError: Color get() = error
    /**
     * Both return textPrimary, so they cannot show different colours.
     */
    val rzDark: Color get() = textPrimary
    val rzDarkHigh: Color get() = textPrimary
}
