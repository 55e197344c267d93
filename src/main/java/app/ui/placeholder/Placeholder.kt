package app.ui.placeholder

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

/**
 * While [visible], the content is covered by a plain grey placeholder (what is loading); otherwise
 * the content shows as it is.
 */
fun Modifier.withPlaceholder(visible: Boolean): Modifier =
    if (!visible) this else this.background(PlaceholderColor).drawWithContent { }

private val PlaceholderColor = Color(0xFFE6E6E6)
