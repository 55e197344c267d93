/*
 * Builds the product details header: a title, an optional price, one row with category, size and
 * colour, and one row with condition, stacked 8dp apart in a full-width padded column. The title
 * gets the first breadcrumb category as a prefix unless that category is the product's own. The
 * category appears only when a session feature toggle is on. Each other optional part is left out
 * when its value is null.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket3.Price
import app.config.SlSession
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.ProductCategory
import app.bag.PriceRow
import theme.LocalSlColors
import theme.LocalSlTypography

@Composable
fun productInfo(
    name: String,
    categories: List<ProductCategory>,
    category: ProductCategory?,
    price: Price?,
    color: String?,
    size: String?,
    condition: String? = null,
    modifier: Modifier = Modifier
) {
    // An empty categories list gives null here, so the title falls back to the plain name.
    val breadcrumbCategory = categories.firstOrNull()
    // For example, categories [Dresses], category Tops and name "Linen shirt" give "Dresses -
    // Linen shirt", but if category is also Dresses the result is just "Linen shirt", which avoids
    // repeating the category.
    val productTitle = when {
        breadcrumbCategory == null -> name
        breadcrumbCategory == category -> name
        else -> "${breadcrumbCategory.name} - $name"
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = productTitle,
            color = LocalSlColors.current.TextPrimary,
            style = LocalSlTypography.current.Title
        )

        // A null price leaves out the whole price row.
        price?.let {
            PriceRow(it, null, LocalSlTypography.current.Price)
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both the global feature toggle and a non-null category are needed before the
            // category is shown.
            if (SlSession.state.featureToggles.showCategoryInProductDetails && category != null) {
                Text(
                    text = category.name,
                    color = LocalSlColors.current.TextPrimary,
                    style = LocalSlTypography.current.Body
                )
                // The gap follows only the category, so without one the size label starts at the
                // row's edge.
                Spacer(modifier = Modifier.width(12.dp))
            }
            size?.let {
                Text(
                    stringResource(R.string.sl_general_size_label),
                    color = LocalSlColors.current.TextSecondary,
                    style = LocalSlTypography.current.Body
                )
                // The leading space keeps the value apart from its label, because the two are
                // separate Text calls.
                Text(" $it", color = LocalSlColors.current.TextPrimary, style = LocalSlTypography.current.Body)
                Spacer(modifier = Modifier.width(12.dp))
            }

            // Colour is the last item in the row, so no spacer follows it.
            color?.let {
                Text(
                    stringResource(R.string.sl_general_color_label),
                    color = LocalSlColors.current.TextSecondary,
                    style = LocalSlTypography.current.Body
                )
                Text(" $it", color = LocalSlColors.current.TextPrimary, style = LocalSlTypography.current.Body)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Condition defaults to null, so callers that omit it get no condition label or value.
            condition?.let {
                Text(
                    stringResource(R.string.sl_general_condition_label),
                    color = LocalSlColors.current.TextSecondary,
                    style = LocalSlTypography.current.Body
                )
                Text(" $it", color = LocalSlColors.current.TextPrimary, style = LocalSlTypography.current.Body)
            }
        }
    }
}
