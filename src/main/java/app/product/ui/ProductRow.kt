/*
 * Shows a titled horizontal product row. The title is drawn in the theme's labelLarge style with
 * 20dp horizontal and 4dp vertical padding, and FullscreenCarousel is placed below it. The
 * carousel receives the items, the wishlist predicate, the item and wishlist click callbacks and
 * the load-more callback unchanged, so all paging and wishlist state stays with the caller.
 */
package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.ExploreSectionItem
import theme.SlTheme as BannerTheme
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductRow(
    title: String,
    items: List<ExploreSectionItem>,
    isWishlistItem: (Product) -> Boolean,
    onItemClicked: (Product) -> Unit,
    onWishlistClicked: (Product) -> Unit,
    isLoading: Boolean,
    onLoadMore: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Read from SlTheme, imported under the alias BannerTheme.
        val typography = BannerTheme.typography
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = typography.labelLarge
        )
        // Items are passed through without filtering, so an empty list still shows the title above
        // the carousel.
        FullscreenCarousel(
            items = items,
            isWishlistItem = isWishlistItem,
            onItemClicked = onItemClicked,
            onWishlistClicked = onWishlistClicked,
            onLoadMore = onLoadMore
        )
    }
}
