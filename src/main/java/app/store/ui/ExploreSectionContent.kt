/*
 * Draws one explore section as a product row followed by a 16dp gap. Item taps, wishlist taps and
 * load-more requests from the row become UI events for the given handler.
 */
package app.store.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.ExploreSection
import app.product.ui.ProductRow

@Composable
internal fun LazyItemScope.ExploreSectionContent(
    section: ExploreSection,
    stateHolder: State<ViewState>,
    onEvent: (UiEvent) -> Unit,
) {
    // Each callback object is remembered under its key, so recompositions reuse it. The wishlist
    // check reads stateHolder.value at call time, so it stays current without being rebuilt.
    ProductRow(
        title = section.title,
        items = section.items,
        isWishlistItem = remember(stateHolder) { ProductWishlistStateLambda(stateHolder) },
        onItemClicked = remember(onEvent) { ProductDetailsLambda(onEvent) },
        onWishlistClicked = remember(onEvent) { ProductWishlistClickLambda(onEvent) },
        isLoading = stateHolder.value.isLoading,
        onLoadMore = { onEvent(LoadMoreItems(section.id)) }
    )

    Spacer(modifier = Modifier.height(16.dp))
}
