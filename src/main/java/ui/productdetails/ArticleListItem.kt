/*
 * Builds one horizontal lazy-list item per product style, each a card filling 45% of the parent
 * width. A 20dp spacer comes before the first card and an 8dp spacer after every card, so the row
 * starts inset and the cards stay apart. The card click and the wishlist button click both report
 * through the same onItemClick callback.
 */
package ui.productdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card.ImageTitleCard
import productdetails.ProductDetailsEvent

fun LazyListScope.articleListItems(
    items: List<ProductStyleWith>,
    onItemClick: (ProductDetailsEvent) -> Unit
) {
    // The index is used only to add the leading inset for the first item.
    itemsIndexed(items) { index, article ->
        if (index == 0) {
            Spacer(modifier = Modifier.width(20.dp))
        }
        // fillParentMaxWidth(0.45f) shows a little over two cards per screen width, so the next
        // card peeks in at the edge.
        Box(modifier = Modifier.fillParentMaxWidth(0.45f)) {
            ImageTitleCard(
                imageUrl = article.imageUrl,
                title = article.title,
                originalPrice = article.originalPrice,
                discountPrice = article.discountPrice,
                discountLabel = article.discountLabel,
                tags = article.tags,
                showWishlistButton = article.showWishlistButton,
                isWishlistItem = article.isWishlistItem,
                enableWishlistButton = article.enableWishlistButton,
                onClick = ProductClickHandler(onItemClick, article),
                onWishlistButtonClick = NavigateOnClick(onItemClick, article)
            )
        }
        // There is no separate trailing inset, so the last card ends with only this 8dp gap.
        Spacer(modifier = Modifier.width(8.dp))
    }
}
