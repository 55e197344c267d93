package theme

import androidx.compose.ui.text.TextStyle

/**
 * All 26 styles are required and none has a default. copy() can replace one style and keep the
 * rest.
 */
data class SlTypography(
    // Heading
    val display: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    // Label
    val labelExtraLarge: TextStyle,
    val labelLarge: TextStyle,
    val label: TextStyle,
    val labelSmall: TextStyle,
    val labelExtraSmall: TextStyle,
    // Paragraph
    val pExtraLarge: TextStyle,
    val pLarge: TextStyle,
    val p: TextStyle,
    val pSmall: TextStyle,
    val pExtraSmall: TextStyle,
    // Product
    val productTitleLarge: TextStyle,
    val productTitleMedium: TextStyle,
    val productTitleSmall: TextStyle,
    val productMarkerLarge: TextStyle,
    val productMarkerSmall: TextStyle,
    val productPriceLarge: TextStyle,
    val productPriceSmall: TextStyle,
    val productTagLarge: TextStyle,
    val productTagSmall: TextStyle,
    // Button
    val btnLabelLarge: TextStyle,
    val btnLabelSmall: TextStyle,
)
