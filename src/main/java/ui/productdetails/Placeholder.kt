package ui.productdetails

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import theme.LocalSlColors

/**
 * Loading placeholder in the form of accompanist's Modifier.placeholder (accompanist-placeholder-material
 * is not served): while visible, the element is covered by a plain block without the shimmer.
 */
fun Modifier.placeholder(visible: Boolean): Modifier = composed {
    if (visible) Modifier.background(LocalSlColors.current.surfaceSecondary) else Modifier
}
