package app.basket3

/**
 * Only shouldAnimate has a default, and maxLevel comes after it, so a positional call must also
 * pass shouldAnimate; otherwise name maxLevel.
 */
data class BasketProgressBarData(
    /**
     * The level of the progress that is coming up next.
     */
    val levelTo: Int,
    /**
     * The level of the last progress.
     */
    val levelFrom: Int?,
    /**
     * Fractional part of the progress which is up coming.
     */
    val progressTo: Float,
    /**
     * Fractional part of the last progress.
     */
    val progressFrom: Float?,
    /**
     * Use light instead of dark color
     */
    val lightColor: Boolean,
    /**
     * Should this progress change with animation
     */
    val shouldAnimate: Boolean = false,
    /**
     * The amount of progress levels in total.
     */
    val maxLevel: Int,
)
