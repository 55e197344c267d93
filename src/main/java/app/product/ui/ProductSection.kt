/*
 * Shows a titled product section whose carousel is chosen by sectionType. The title uses the
 * theme's labelLarge style with the same padding as ProductRow. InstagramModel sections get
 * InstagramCarousel, which receives only the items, the item click and the load-more callback.
 * Every other section type gets BorderedCarousel, which also receives the wishlist predicate and
 * the wishlist click callback.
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
import model.SectionType
import theme.SlTheme as BannerTheme
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductSection(
    title: String,
    items: List<ExploreSectionItem>,
    sectionType: SectionType,
    onItemClicked: (Product) -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    isLoading: Boolean,
    onLoadMore: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // SlTheme, imported under the alias BannerTheme, supplies the title style.
        val typography = BannerTheme.typography
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = typography.labelLarge
        )
        // The else branch covers every SectionType other than InstagramModel, so a new type falls
        // back to BorderedCarousel unless it gets its own branch here.
        when (sectionType) {
            // The wishlist predicate and wishlist click callback are not passed here, so this
            // carousel gets no wishlist handling from this section.
            SectionType.InstagramModel -> InstagramCarousel(
                items = items,
                onItemClicked = onItemClicked,
                onLoadMore = onLoadMore
            )

            else -> BorderedCarousel(
                items = items,
                onItemClicked = onItemClicked,
                onLoadMore = onLoadMore,
                isWishlistItem = isWishlistItem,
                onWishlistClicked = onWishlistClicked,
            )
        }
    }
}
