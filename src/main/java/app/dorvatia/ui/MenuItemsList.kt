/*
 * Renders one menu row per index from the explore items, passing itemContent as the row's action
 * callback.
 */
package app.dorvatia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.config.ExploreItem
import app.explore.ExploreAction

internal class MenuItemsList(
    private val items: List<ExploreItem>,
    private val itemContent: (ExploreAction) -> Unit,
) : LazyItemIntent {

    @Composable
    override fun LazyItemScope.Render(index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]

        MenuItemRow(item, onActionClick = itemContent)
    }
}
