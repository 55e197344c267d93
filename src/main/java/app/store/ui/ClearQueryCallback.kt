/*
 * Zero-argument callback that passes the item's link to onQueryChange, or an empty string when the
 * link is null.
 */
package app.store.ui

import app.config.ExploreContentItem

internal class ClearQueryCallback(
    private val onQueryChange: (String) -> Unit,
    private val query: ExploreContentItem,
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.link.orEmpty())

    }
}
