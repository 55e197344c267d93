/*
 * Each call creates a new Compose state that starts at Integer.MAX_VALUE.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val maxLines: () -> MutableState<Int> = { mutableStateOf(Integer.MAX_VALUE) }
