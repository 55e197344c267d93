/*
 * Shows a product's original price next to an optional current price: both go to PriceRow in the
 * theme's price style, inside a padded box on the price background colour.
 */
package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.basket3.Price
import app.bag.PriceRow
import theme.SlTheme

@Composable
fun OriginalPrice(
    originalPrice: Price,
    price: Price?,
) {
    Box(
        modifier = Modifier
            .background(SlTheme.colors.priceBackground)
            .padding(horizontal = 6.dp, vertical = 4.dp),
    ) {
        PriceRow(originalPrice, price, SlTheme.typography.price)
    }
}
