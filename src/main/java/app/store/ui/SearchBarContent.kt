/*
 * Shows a Banner with every content slot null and the flag false. Its button sends the item's
 * link, or an empty string, to onQueryChange. A 16dp spacer follows below the banner.
 */
package app.store.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config.ExploreContentItem
import app.product.ui.Banner

@Composable
internal fun SearchBarContent(
    query: ExploreContentItem,
    onQueryChange: (String) -> Unit,
) {
    Banner(
        null,
        null,
        null,
        null,
        null,
        false,
        onButtonClick = ClearQueryCallback(onQueryChange,query),
    )
    Spacer(modifier = Modifier.height(16.dp))
}
