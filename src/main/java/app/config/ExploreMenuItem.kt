/*
 * Pairs an optional menu title with an optional click callback.
 */
package app.config

data class ExploreMenuItem(
    val title: String? = null,
    val onClick: (() -> Unit)? = null
)
