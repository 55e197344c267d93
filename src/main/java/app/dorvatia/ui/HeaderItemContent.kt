/*
 * Renders the list header as the logo named by the view state's logotypeResource, placed 28dp
 * below the item's top edge through padding.
 */
package app.dorvatia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.explore.ExploreViewState

internal class HeaderItemContent(
    private val header: ExploreViewState
) : LazyItemIntent {

    @Composable
    override fun LazyItemScope.Render() {
        drawOptionalIcon(
            logoId = header.logotypeResource,
            modifier = Modifier.padding(top = 28.dp)
        )
    }
}
