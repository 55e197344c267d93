/*
 * Badge counts for the main screen, replaced whole by each observer.
 */
package app.dralavia.menu

data class MainState(
    val basketItemCount: Int = 0,
    val wishlistItemCount: Int = 0
)
