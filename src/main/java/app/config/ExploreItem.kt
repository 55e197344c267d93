/*
 * An explore entry is either a placeholder or a named click callback.
 */
package app.config

@Suppress("MemberVisibilityCanBePrivate")
sealed class ExploreItem {
    object Placeholder : ExploreItem()

    data class ClickableItem(val name: String, val onItemClicked: () -> Unit) : ExploreItem()
}
