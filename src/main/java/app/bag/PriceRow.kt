/*
 * Draws one or two price texts in a row 8 dp apart, taking the colours from the theme.
 */
package app.bag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.basket3.Price
import theme.LocalSlColors

/**
 * A price, or, when the discount price is lower, the discount price in the discount colour next to
 * the struck-through original price.
 */
@Composable
fun PriceRow(originalPrice: Price, discountPrice: Price?, style: TextStyle) {
    val colors = LocalSlColors.current
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Uses Price's ordering: an original of 29.99 with a discount of 19.99 shows both prices.
        // A discount equal to or above the original, or no discount, shows the original alone in
        // the primary colour.
        if (discountPrice != null && discountPrice < originalPrice) {
            Text(discountPrice.toDisplayString(true), color = colors.textDiscount, style = style)
            Text(
                originalPrice.toDisplayString(true),
                color = colors.textSecondary,
                style = style.copy(textDecoration = TextDecoration.LineThrough)
            )
        } else {
            Text(originalPrice.toDisplayString(true), color = colors.textPrimary, style = style)
        }
    }
}
