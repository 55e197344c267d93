/*
 * Pairs a basket progress bar change with a doOnEnd callback.
 */
package animation

import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange

data class LevelUpAnimation(
    val basketProgressBarChange: BasketProgressBarChange,
    val doOnEnd: () -> Unit,
)
