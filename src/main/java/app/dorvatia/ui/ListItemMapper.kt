/*
 * Maps a list index to mapper(items[index]); index 2 gives mapper(items[2]).
 */
package app.dorvatia.ui

private class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
