/*
 * Immutable state holding a basket item count, zero by default.
 */
package app.velnoro

data class MainVelnoRoState(
    val basketItemCount: Int = 0
)
