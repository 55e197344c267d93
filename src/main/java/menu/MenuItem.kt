package menu

import app.list.DiffItem

/** A row of the discover screen's category menu. */
sealed class MenuItem : DiffItem<MenuItem> {
    /** A category row: its name is shown, a tap runs [onClick]. */
    class ClickItem(val name: String, val code: String, val onClick: () -> Unit) : MenuItem()

    override fun isItemSame(other: MenuItem): Boolean =
        other is ClickItem && this is ClickItem && code == other.code

    override fun isContentSame(other: MenuItem): Boolean =
        other is ClickItem && this is ClickItem && name == other.name
}
