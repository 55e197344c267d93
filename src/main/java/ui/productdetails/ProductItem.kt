/*
 * Composes the product-detail header: the name, a price row, and one line of optional category,
 * size and colour labels. Each optional part appears only when its source value is present. The
 * category also needs the showCategoryInProductDetails toggle, so the line can end up empty.
 */
package ui.productdetails

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bag.PriceRow
import app.basket3.Price
import app.config.SlSession
import theme.SlTheme as AppTheme
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductItemContent(
    product: Product,
    price: Price,
    modifier: Modifier = Modifier
) {
    // animateContentSize animates height changes when optional rows appear or disappear.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(product.name, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        // The price row is shown only when originalPrice is non-null, and the current price is
        // passed beside it.
        product.originalPrice?.let {
            PriceRow(
                product.originalPrice,
                price,
                AppTheme.typography.price
            )
        }
        Row {
            // The value is copied to a local so that the null check below can smart-cast it.
            val topCategory = product.topCategory
            if (SlSession.state.featureToggles.showCategoryInProductDetails && topCategory != null) {
                Text(topCategory.name, color = AppTheme.colors.textPrimary, style = AppTheme.typography.label)
                Spacer(Modifier.width(12.dp))
            }
            // getSize() is called only when sizeName is set, and the sizeName it returns is the
            // one displayed.
            val sizeName = if (product.sizeName != null) product.getSize().sizeName else null
            sizeName?.let {
                Text(
                    text = stringResource(id = R.string.sl_general_size_label),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.label
                )
                // The leading space separates the value from its label.
                Text(text = " $it", color = AppTheme.colors.textPrimary, style = AppTheme.typography.label)
                // Spacers follow the category and the size only, so nothing trails the colour
                // label.
                Spacer(Modifier.width(12.dp))
            }
            product.colorName?.let {
                Text(
                    stringResource(id = R.string.sl_general_color_label),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.label
                )
                Text(" $it", color = AppTheme.colors.textPrimary, style = AppTheme.typography.label)
            }
        }
    }
}
