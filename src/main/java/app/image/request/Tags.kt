/*
 * Wraps a map from class to value; EMPTY is one shared instance with no entries.
 */
package app.image.request

data class Tags(
    val tags: Map<Class<*>, Any>
) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
