package theme

import androidx.compose.ui.text.font.FontFamily
import checkout.theme.AppTypography

/**
 * Defaults of [app.config.SlComposeTheme]: the app's own typography and its font family.
 */
object SlDefaults {
    val fontFamily: FontFamily = AppTypography.BrandSans
    val typography: SlTypography = AppTypography.Default
}
