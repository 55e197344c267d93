/*
 * Renders a headline label above a horizontally scrolling row of the given products. Each product
 * click is passed to onProductClick, which by default ignores events.
 */
package ui.productdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import productdetails.ProductDetailsEvent
import theme.SlTheme as BannerTheme

/**
 * Creates a [showProductRow] with provided list of products.
 *
 * @param products The list of products
 * @param onProductClick Handler on product item click event
 */
@Suppress("TYPE_ALIAS")
@Composable
internal fun showProductRow(
    products: List<ProductStyleWith>,
    onProductClick: ((ProductDetailsEvent) -> Unit) = NoOpProductAction,
) {
    // An empty list returns before anything is composed, so no label, padding or empty row
    // appears.
    if (products.isEmpty()) {
        return
    }
    Column(
        modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
    ) {
        Text(
            text = stringResource(R.string.sl_productDetails_styleWith_label),
            modifier = Modifier.padding(start = 20.dp),
            color = BannerTheme.colors.textPrimary,
            style = BannerTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // rememberLazyListState keeps the row's scroll position across recompositions of this
        // composable.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = rememberLazyListState(),
        ) {
            // articleListItems receives the whole product list and the handler, and fills the
            // row's lazy content with them.
            articleListItems(products, onProductClick)
        }
    }
}
