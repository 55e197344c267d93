/*
 * Emits only a 16dp-high spacer, and its output is the same whatever item is passed.
 */
package app.store.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config.ExploreMenuItem

@Composable
fun SectionHeader(item: ExploreMenuItem) {
    Spacer(modifier = Modifier.height(16.dp))
}
