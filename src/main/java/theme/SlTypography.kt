/*
 * Holds the theme's named text styles, grouped as headings, labels, paragraphs, product text and
 * buttons, and adds getters that map other style names onto those fields.
 */
package theme

import androidx.compose.ui.text.TextStyle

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
) {
    // Other names the screens read for these styles.
    val current: SlTypography get() = this
    val body: TextStyle get() = p
    /**
     * JvmName keeps Body and body from both compiling to getBody; Title and Price below need it
     * for the same reason.
     */
    @get:JvmName("getBodyAlias") val Body: TextStyle get() = p
    val body1: TextStyle get() = p
    val bodyStyle: TextStyle get() = p
    val bodySmall: TextStyle get() = pSmall
    /**
     * Three names, caption, pXSmall and tertiaryInfo, all resolve to pExtraSmall.
     */
    val caption: TextStyle get() = pExtraSmall
    val pXSmall: TextStyle get() = pExtraSmall
    val tertiaryInfo: TextStyle get() = pExtraSmall
    /**
     * headline and titleLarge both read h2, while h and headlineSmall read h3.
     */
    val headline: TextStyle get() = h2
    val titleLarge: TextStyle get() = h2
    val h: TextStyle get() = h3
    val headlineSmall: TextStyle get() = h3
    val header_5: TextStyle get() = h4
    val title: TextStyle get() = h4
    @get:JvmName("getTitleAlias") val Title: TextStyle get() = h4
    val titleStyle: TextStyle get() = h4
    val labelMedium: TextStyle get() = label
    val optionRegular: TextStyle get() = label
    /**
     * optionBold takes the small button label style rather than a label style.
     */
    val optionBold: TextStyle get() = btnLabelSmall
    val price: TextStyle get() = productPriceLarge
    @get:JvmName("getPriceAlias") val Price: TextStyle get() = productPriceLarge
    val buttonLarge: TextStyle get() = btnLabelLarge
    val buttonSmall: TextStyle get() = btnLabelSmall
    /**
     * btnLabelMedium has no style of its own and returns btnLabelSmall.
     */
    val btnLabelMedium: TextStyle get() = btnLabelSmall
}
