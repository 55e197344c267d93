/*
 * Lays out explore items as a grid of product cards with size columns, built from plain Rows
 * inside a Column rather than a lazy grid. Every item is composed at once. Items are split into
 * rows with chunked, and each card gets an equal weighted share of the row width. Taps and
 * wishlist clicks report the item's product back through the callbacks. Wishlist state is read per
 * product through isWishlistItem.
 */
package app.product.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.card.ImageTitleCard

import com.dralavia.sdk.internal.repository.Product

import model.ExploreSectionItem

import mapper.toLabelData
import mapper.toLabels

@Composable
public fun ChunkedProductGrid(
  items : List<ExploreSectionItem>,
  onItemClicked : (Product) -> Unit,
  isWishlistItem : (Product) -> Boolean,
  onWishlistClicked : (Product) -> Unit,
  showPrices : Boolean = true,
  size : Int = 2,
  showWishlist : Boolean = true,
) {
  // size must be positive, because chunked throws IllegalArgumentException otherwise. For example,
  // 5 items with size 2 become rows of 2, 2 and 1.
  val chunked = items.chunked(size)

  Column(
      modifier = Modifier.fillMaxWidth()
  )  {
      chunked.forEachIndexed { rowIndex, rowItems ->
          if (rowIndex > 0) {
              // Spacing is added only between rows, so the first row sits flush with the top.
              Spacer(modifier = Modifier.height(8.dp))
          }

          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(8.dp)
          ) {
              rowItems.forEach { item ->
                  ImageTitleCard(
                      imageUrl = item.product.coverImage()?.url ?: "",
                      title = item.product.name,
                      originalPrice = item.product.originalPrice,
                      discountPrice = item.product.discountPrice,
                      discountLabel = item.product.toLabelData(),
                      tags = item.product.tags.toLabels(),
                      showPrices = showPrices,
                      isWishlistItem = isWishlistItem(item.product),
                      showWishlistButton = showWishlist && !item.product.articleNo.isNullOrEmpty(),
                      onWishlistButtonClick = { onWishlistClicked(item.product) },
                      onClick = { onItemClicked(item.product) },
                      modifier = Modifier.weight(1f, true)
                  )
              }

              // Fill remaining space if last row has fewer items
              repeat(size - rowItems.size) {
                  // Each invisible placeholder takes one column's weight with the same 2:3 shape.
                  // This way a short last row keeps its cards at normal width, e.g. 5 items in 2
                  // columns add one placeholder.
                  Box(
                      modifier = Modifier
                          .weight(1f, true)
                          .aspectRatio(0.6666667f)
                  )
              }
          }
      }
  }
}
