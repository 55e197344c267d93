/*
 * Builds a layout callback that stores the node's rounded root-relative y position minus maxValue,
 * so y 350.4 with maxValue 300 stores 50.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.roundToInt

internal fun ProgressUpdater(maxValue: Int, progressState: MutableState<Int>): (LayoutCoordinates) -> Unit =
    { coordinates: LayoutCoordinates -> progressState.value = coordinates.positionInRoot().y.roundToInt() - maxValue
}
