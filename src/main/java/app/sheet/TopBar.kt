/*
 * Draws a flat top app bar on the primary surface colour, with an optional text title and up to
 * two icon buttons on the trailing side. A Box wraps the bar, adds top padding in the same colour,
 * and centres an optional image over the bar when there is no title. Each button's visibility,
 * enabled state and click handler are set separately. The enabled flag also goes to the icon
 * content.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.LocalSlColors
import theme.LocalSlTypography

@Composable
fun TopBar(
    title: String?,
    showNavigation: Boolean,
    icon: Painter? = null,
    navigationEnabled: Boolean = true,
    onNavigationClick: () -> Unit = {},
    showTrailing: Boolean = false,
    trailingEnabled: Boolean = false,
    onTrailingClick: () -> Unit = {},
) {
    // Colours are read once so the Box background and the TopAppBar background use the same
    // surfacePrimary.
    val sColors = LocalSlColors.current
    // This holds a Modifier, not padding values. It is chained after background, so the 30dp top
    // band is painted in the surface colour as well.
    val paddingValues = Modifier.padding(start = 4.dp, top = 30.dp, end = 4.dp)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(sColors.surfacePrimary)
            .then(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        // Zero elevation and the same background colour keep any shadow or colour edge from
        // showing between the bar and the padded band.
        TopAppBar(
            title = {
                if (title != null) {
                    Text(
                        text = title,
                        style = LocalSlTypography.current.labelExtraLarge
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            actions = {
                if (showTrailing) {
                    // The trailing button comes before the navigation button in the actions row,
                    // so navigation sits at the far end. trailingEnabled defaults to false, so
                    // showTrailing = true alone shows a disabled button.
                    IconButton(
                        onClick = { onTrailingClick() },
                        enabled = trailingEnabled,
                    ) {
                        TrailingIconContent(enabled = trailingEnabled)
                    }
                }
                if (showNavigation) {
                    IconButton(
                        onClick = { onNavigationClick() },
                        enabled = navigationEnabled
                    ) {
                        NavigationIconContent(enabled = navigationEnabled)
                    }
                }
            },
            backgroundColor = sColors.surfacePrimary,
            contentColor = sColors.textPrimary,
            elevation = 0.dp
        )

        // Without a title the icon is shown instead
        if (title.isNullOrEmpty() && icon != null) {
            // The check covers both null and empty titles. With "", an empty Text is still placed
            // in the bar and this image is drawn too, 48dp wide and at least 48dp tall, centred by
            // the Box.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.width(48.dp).heightIn(min = 48.dp)
            )
        }
    }
}
