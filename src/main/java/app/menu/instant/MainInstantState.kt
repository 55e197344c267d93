/*
 * Immutable screen state holding the basket item count, which starts at zero.
 */
package app.menu.instant

data class MainInstantState(
    val basketItemCount: Int = 0,
)
