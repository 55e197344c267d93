/*
 * Renders a titled section whose body is shown or hidden by tapping anywhere on it. The open flag
 * is saveable state held inside the function, so callers only choose its starting value and the
 * body lambda. A tap flips the flag, the header icon crossfades through
 * ProductLambdas.expandIconContent, and the body is composed only while open. animateContentSize
 * on the outer box smooths the height change between the two layouts.
 */
package product

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

@Composable
fun ExpandableSection(
    title: String,
    initiallyExpanded: Boolean = true,
    expandedContent: @Composable ColumnScope.() -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    // rememberSaveable keeps the flag across recomposition and saved-state restoration, so
    // initiallyExpanded is read only when the state is first created; passing a different value
    // later does not reopen or close an existing section.
    var expanded by rememberSaveable { mutableStateOf(initiallyExpanded) }
    val bannerTypography = BannerTheme.LocalTypography.current
    // The whole section toggles on click, with a ripple as wide as the screen
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(radius = screenWidthDp),
                onClick = {
                    expanded = !expanded
                },
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = title,
                    style = bannerTypography.label,
                )
                // The flag is the Crossfade target, so each tap fades the icon between its two
                // states.
                Crossfade(
                    targetState = expanded,
                    content = ProductLambdas.expandIconContent,
                )
            }
            // When collapsed only the title row remains, inside 12 dp vertical padding; when open,
            // 13 dp sits above the body and 5 dp below it.
            if (expanded) {
                Spacer(Modifier.height(13.dp))
                expandedContent()
                Spacer(Modifier.height(5.dp))
            }
        }
    }
}
