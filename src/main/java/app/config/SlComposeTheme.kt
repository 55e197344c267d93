/*
 * Mutable theme for Compose screens. Unset fields fall back to SlDefaults and SlColorsDefaults,
 * and bannerTheme defaults to whatever typography is passed in.
 */
package app.config

import androidx.compose.ui.text.font.FontFamily
import theme.SlColors
import theme.SlColorsDefaults
import theme.SlDefaults
import theme.SlTypography

data class SlComposeTheme(
    var colors: SlColors = SlColorsDefaults.defaultColors,
    var fontFamily: FontFamily = SlDefaults.fontFamily,
    var typography: SlTypography = SlDefaults.typography,
    var bannerTheme: SlTypography = typography,
)
