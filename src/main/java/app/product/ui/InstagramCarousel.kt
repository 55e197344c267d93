/*
 * Shows explore items as a horizontally paged carousel and asks for more items as the user nears
 * the end. Each page is a square, cropped user photo. Over its bottom-left corner sits the
 * product's thumbnail, the product name and, when present, the poster's @handle. Tapping anywhere
 * on a page passes that item's product to onItemClicked. Paging state comes from
 * rememberPagerState. Its current page drives both the load-more check and which card is visible.
 */
package app.product.ui

import theme.LocalSlColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dralavia.sdk.internal.repository.Product
import model.ExploreSectionItem
import ui.productdetails.LabelData
import ui.productdetails.LabelText
import ui.productdetails.productText as ProductTextSection

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun InstagramCarousel(
  items: List<ExploreSectionItem>,
  onItemClicked: (Product) -> Unit,
  onLoadMore: () -> Unit
) {
  val pagerState = rememberPagerState()
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  // Reserving 23% of the screen width as end padding lets the next card peek in, e.g. a 400dp-wide
  // screen gives 92dp of padding.
  val cardWidthDp = screenWidthDp * 0.23f

  // Load more when near end
  LaunchedEffect(pagerState.currentPage) {
    // This runs each time the current page changes, so onLoadMore may fire more than once near the
    // end. With 10 items it fires once the page reaches 8.
    if (pagerState.currentPage >= items.size - 2) onLoadMore()
  }

  // With an empty or one-item list the load-more threshold above is negative, so onLoadMore also
  // fires at page 0.
  HorizontalPager(
    count = items.size,
    modifier = Modifier.fillMaxWidth(),
    state = pagerState,
    contentPadding = PaddingValues(end = cardWidthDp.dp)
  ) { page ->
    val item = items.getOrNull(page)
    if (item != null) {
      // The end padding makes the 8dp gap between neighbouring cards. Putting clickable on the Box
      // makes the photo and the overlay one tap target.
      Box(
        modifier = Modifier
          .padding(end = 8.dp)
          .clickable { onItemClicked(item.product) }
      ) {
        AsyncImage(
          model = item.userImage,
          contentDescription = null,
          modifier = Modifier.aspectRatio(1f),
          contentScale = ContentScale.Crop
        )

        // Box stacks its children, so this Row is drawn on top of the photo, inset 16dp from its
        // bottom-left corner.
        Row(
          modifier = Modifier
            .padding(16.dp)
            .align(Alignment.BottomStart),
          verticalAlignment = Alignment.Bottom
        ) {
          val thumbnail = item.product.thumbnailImage()
          // When the product has no thumbnail the image is skipped, but the 8dp spacer below is
          // still added.
          if (thumbnail != null) {
            AsyncImage(
              model = thumbnail.url,
              contentDescription = null,
              modifier = Modifier
                .width(40.dp)
                .aspectRatio(0.6666667f),
              contentScale = ContentScale.Crop
            )
          }

          Spacer(Modifier.width(8.dp))

          Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
          ) {
            val name = item.product.name
            LabelText(data = LabelData(LocalSlColors.current.textPrimary, LocalSlColors.current.surfacePrimary, name))
            val username = item.userName
            if (username != null) {
              val handle = "@$username"
              // The handle is drawn in the secondary text colour. The 1 and TextOverflow.Ellipsis
              // are passed positionally, so their order must match the productText parameter list.
              ProductTextSection(
                Modifier,
                LabelData(LocalSlColors.current.textSecondary, LocalSlColors.current.surfacePrimary, handle),
                1,
                TextOverflow.Ellipsis
              )
            }
          }
        }
      }
    }
  }
}
