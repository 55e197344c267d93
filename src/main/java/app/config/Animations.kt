/*
 * Groups an optional level-up animation with string-keyed discount and tag animations, all empty
 * by default.
 */
package app.config

@Suppress("MagicNumber")
data class Animations(
    val levelUp: AnimationTarget? = null,
    val itemDiscounts: Map<String, AnimationTarget> = emptyMap(),
    val tags: Map<String, AnimationTarget> = emptyMap(),
)
