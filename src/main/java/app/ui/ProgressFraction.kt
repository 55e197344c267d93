/*
 * Builds a reader that maps an integer percentage state to a fraction clamped to 0..1, so 45 gives
 * 0.45 and 130 gives 1.
 */
package app.ui

import androidx.compose.runtime.MutableState

@Suppress("MagicNumber")
internal fun progressFraction(progressState: MutableState<Int>): () -> Float = {
    when {
        progressState.value <= 0 -> 0f
        progressState.value >= 100 -> 1f
        else -> progressState.value.toFloat() / 100
    }
}
