/*
 * Lays out a titled product block: a padded labelLarge title above a ChunkedProductGrid, filling
 * the width and wrapping its height. The items, the wishlist state and the click callbacks all
 * pass straight through to the grid unchanged, so this composable keeps no state of its own.
 */
package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.internal.repository.Product
import model.ExploreSectionItem
import theme.SlTheme

@Composable
fun TitledProductSection(
    title: String,
    items: List<ExploreSectionItem>,
    isWishlistItem: (Product) -> Boolean,
    onItemClicked: (Product) -> Unit,
    onWishlistClicked: (Product) -> Unit,
    showWishlist: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Text(
            text = title,
            style = SlTheme.typography.labelLarge,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp)
        )
        // The title is drawn even when items is empty, since nothing here checks the list.
        ChunkedProductGrid(
            items = items,
            onItemClicked = onItemClicked,
            isWishlistItem = isWishlistItem,
            onWishlistClicked = onWishlistClicked,
            showWishlist = showWishlist,
        )
    }
}
