/*
 * Shows an HTML description in a column by hosting a plain TextView from TextViewFactory and
 * filling it with HtmlDescriptionBinder. The binder is remembered per description string, so the
 * update callback changes only when the text does.
 */
package ui.productdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

internal class ExpandableSectionContent(private val modifier: Modifier, private val description: String) {
    @Composable
    operator fun ColumnScope.invoke() {
        AndroidView(
            factory = TextViewFactory,
            modifier = modifier.expandableContent(),
            update = remember(description) { HtmlDescriptionBinder(description = description) }
        )
    }
}

/** The expanded content spans the section's width. */
internal fun Modifier.expandableContent(): Modifier = fillMaxWidth()
