/*
 * Shows explore items as a full-width 2:3 horizontal pager with one product per page: its cover
 * image, an optional wishlist button, tags, name and prices, plus page dots. Taps and wishlist
 * presses reach the caller's callbacks through ItemClickAction and WishlistClickAction. onLoadMore
 * fires whenever the current page is one of the last two.
 */
package app.product.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dralavia.sdk.internal.repository.Product
import ui.productdetails.PriceText as DiscountPercentageBadge
import ui.productdetails.drawDots as PagerDots
import ui.productdetails.ProductName
import ui.productdetails.OriginalPrice as ProductPrice
import model.ExploreSectionItem
import wishlist.WishlistButton

/**
 * Callers own the list and all wishlist state; the only state kept here is the pager position, and
 * showWishlist defaults to true.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FullscreenCarousel(
    items: List<ExploreSectionItem>,
    onItemClicked: (Product) -> Unit,
    onLoadMore: () -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    showWishlist: Boolean = true,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2f / 3f)
    ) {
        // The pager state is remembered across recompositions, so the current page is kept when
        // items grows after onLoadMore.
        val pagerState = rememberPagerState()
        // Request more items once the pager is close to the last page
        LaunchedEffect(pagerState.currentPage) {
            // The effect reruns only when currentPage changes, not when items changes. With 10
            // items it fires on pages 8 and 9; with two or fewer items the threshold is zero or
            // below, so page 0 fires at once.
            if (pagerState.currentPage >= items.size - 2) {
                onLoadMore()
            }
        }
        HorizontalPager(
            count = items.size,
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            val item = items.getOrNull(page) ?: return@HorizontalPager

            // Tapping anywhere on the image area calls onItemClicked with this page's product via
            // ItemClickAction.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ItemClickAction(onItemClicked, item))
            ) {
                // The cover is cropped to the same 2:3 ratio as the outer box; a product without a
                // cover image passes a null model.
                AsyncImage(
                    model = item.product.coverImage()?.url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f / 3f),
                    contentScale = ContentScale.Crop,
                )
                if (showWishlist) {
                    // Wishlisting is disabled when articleNo is null or empty, or when the product
                    // is a resale item; the filled state comes from isWishlistItem.
                    WishlistButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp),
                        isWishlisted = isWishlistItem(item.product),
                        enabled = !item.product.articleNo.isNullOrEmpty() && !item.product.isResaleItem,
                        onClick = WishlistClickAction(onWishlistClicked, item),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    mainAxisSpacing = 4.dp,
                    crossAxisSpacing = 4.dp,
                ) {
                    ProductTagsContent(item)
                }
                ProductName(name = item.product.name)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    val originalPrice = item.product.originalPrice
                    // The price is drawn only when originalPrice is set; discountPrice is passed
                    // along as is.
                    if (originalPrice != null) {
                        ProductPrice(originalPrice, item.product.discountPrice)
                    }
                    // The percentage badge appears only when a pre-basket discount percentage
                    // exists, converted to Double.
                    item.product.discountPercentageBeforeBasketDiscount?.let {
                        DiscountPercentageBadge(it.toDouble())
                    }
                }
            }
        }
        // Dots are left out for a single item or an empty list.
        if (items.size > 1) {
            PagerDots(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                pagerState
            )
        }

    }
}
