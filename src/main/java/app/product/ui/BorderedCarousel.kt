/*
 * Renders a horizontally paged row of product cards from explore-section items. Each card shows a
 * cropped cover image, an optional wishlist toggle, tag labels, the name and prices. Clicks,
 * wishlist taps and paging are all reported through the callbacks, so the caller owns the item
 * list, the wishlist state and loading. One pager state, remembered across recompositions, drives
 * both the end-of-list load trigger and the page dots drawn over the pager.
 */
package app.product.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dralavia.sdk.internal.repository.Product
import model.ExploreSectionItem
import theme.SlTheme as BannerTheme
import ui.productdetails.LabelData
import ui.productdetails.OriginalPrice
import ui.productdetails.drawDots as PagerDots
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import ui.productdetails.PriceText
import ui.productdetails.productText
import wishlist.WishlistButton

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BorderedCarousel(
    items: List<ExploreSectionItem>,
    onItemClicked: (Product) -> Unit,
    onLoadMore: () -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    showWishlist: Boolean = true
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        val pagerState = rememberPagerState()
        // End padding of 23 percent of the screen width leaves the next card partly visible; on a
        // 400 dp wide screen the padding is 92 dp.
        val containerWidth = LocalConfiguration.current.screenWidthDp*0.23f

        // Requests more items once the pager is close to the end of the list
        LaunchedEffect(pagerState.currentPage) {
            // This reruns whenever the current page changes. With 10 items it fires on pages 8 and
            // 9, and with an empty list 0 >= -2 holds, so it fires at once. Callers should expect
            // repeated calls.
            if (pagerState.currentPage >= items.size - 2) {
                onLoadMore()
            }
        }

        HorizontalPager(
            count = items.size,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            state = pagerState,
            contentPadding = PaddingValues(end = containerWidth.dp)
        ) { page ->
            val item = items.getOrNull(page) ?: return@HorizontalPager
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .clickable { onItemClicked(item.product) }
            ) {
                AsyncImage(
                    model = item.product.coverImage()?.url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.6666667f),
                    contentScale = ContentScale.Crop,
                )
                if (showWishlist) {
                    val isSaved = isWishlistItem(item.product)

                    // The toggle is disabled for products without an article number and for resale
                    // items, but it still shows the saved state.
                    val isButtonEnabled = !item.product.articleNo.isNullOrEmpty() && !item.product.isResaleItem

                    WishlistButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp),
                        isWishlisted = isSaved,
                        enabled = isButtonEnabled,
                        onClick = {
                            onWishlistClicked(item.product)
                        },
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart)
                        .padding(horizontal = 20.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Labels wrap within half the card width, with 4 dp gaps on both axes.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        mainAxisSpacing = 4.dp,
                        crossAxisSpacing = 4.dp
                    ) {
                        // Each tag's colors are looked up in the themed label set by the tag text,
                        // falling back to the default tag style. The stored values are turned into
                        // packed color bits through toULong.
                        val labelStyle = BannerTheme.LocalLabels.current
                        item.product.tags.forEach { tag ->
                            productText(
                                data = LabelData(
                                    textColor = Color((labelStyle.tags[tag.text]?.textColorCompose
                                        ?: labelStyle.defaultTag.textColorCompose).toULong()),
                                    backgroundColor = Color((labelStyle.tags[tag.text]?.backgroundColorCompose
                                        ?: labelStyle.defaultTag.backgroundColorCompose).toULong()),
                                    text = tag.text
                                )
                            )
                        }
                    }

                    Text(
                        text = item.product.name,
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The original price appears only when present, together with the discount
                        // price; the discount percentage follows only when it is non-null.
                        item.product.originalPrice?.let { original ->
                            OriginalPrice(original,item.product.discountPrice)
                        }

                        item.product.discountPercentageBeforeBasketDiscount?.let { discount ->
                            PriceText(discount.toDouble())
                        }
                    }
                }
            }
        }
        // Dots are drawn only when there is more than one page to indicate.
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
