/*
 * Shows a product's prices in a small padded box on the primary surface colour, handing the
 * original price and the possibly null current price to PriceRow in the small product-price style.
 * The Box itself only supplies the background, the padding and top-start alignment.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bag.PriceRow
import app.basket3.Price
import theme.LocalSlColors
import theme.LocalSlTypography

@Composable
internal fun PriceSection(
    originalPrice: Price,
    price: Price?
) {
    Box(
        modifier = Modifier
            .background(LocalSlColors.current.surfacePrimary)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        PriceRow(
            originalPrice = originalPrice,
            discountPrice = price,
            style = LocalSlTypography.current.productPriceSmall
        )
    }
}
