/*
 * Renders the sticky store card from the store state, with a remembered handler that reports
 * StoreListAction when the card is tapped.
 */
package app.dorvatia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.explore.ExploreAction
import app.explore.StoreState

internal class StickyHeaderContent(
    private val header: StoreState,
    private val onClick: (ExploreAction) -> Unit
) : LazyItemIntent {

    @Composable
    override fun LazyItemScope.Render() {
        // header must be StoreState.AvailableStore; any other state makes this cast throw
        // ClassCastException.
        val store = header as StoreState.AvailableStore
        // Rebuilt only when onClick changes.
        val onClickIntent = remember(onClick) { HeaderClickAction(onClick) }

        StoreCard(
            storeName = store.storeRegion,
            storeAddress = store.storeName,
            openingHours = store.storeOpeningHours,
            onClickIntent = onClickIntent
        )
    }
}
