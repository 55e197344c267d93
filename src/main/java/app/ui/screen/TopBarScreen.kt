/*
 * Draws a one-line titled app bar that fades in and out with the visible flag. One animated alpha
 * drives both the background tint and the title, while the icons stay opaque. The bar sits below
 * the status bar through inset padding. It shows a back arrow only when a back callback is given
 * and always shows a close button. The caller's modifier is applied before the full-width and
 * background modifiers, and closeModifier reaches only the close button.
 */
package app.ui.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.hm.checkout.R
import app.ui.buttons.drawIconButton
import theme.SlTheme as BannerTheme

@Composable
fun TopBar(
    title: String,
    visible: Boolean,
    onCloseClick: () -> Unit,
    onBackClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    closeModifier: Modifier = Modifier
) {

    // Animates linearly over 200 ms between 0 and 1. If visible flips mid-fade, the animation
    // continues from the current value, so hiding 100 ms into a show starts near 0.5.
    val alpha: Float by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(200, easing = LinearEasing),
        label = "FloatAnimation",
    )
    val colors = BannerTheme.colors
    val typography = BannerTheme.typography
    // At alpha 0 the box is transparent but still takes its layout space, and its icon buttons can
    // still be clicked.
    Box(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .background(colors.surfacePrimary.copy(alpha = alpha)),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner bar has a transparent background and no elevation, so only the animated Box
        // background shows.
        TopAppBar(
            title = {
                Text(
                    modifier = Modifier.alpha(alpha),
                    text = title,
                    color = colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.productTitleSmall,
                )
            },

            // Keeps the bar below the status bar
            modifier = Modifier.composed {
                // composed is needed because rememberInsetsPaddingValues is a composable call.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            },


            navigationIcon = {
                onBackClick?.let {
                    // Without onBackClick, the navigation slot stays empty.
                    drawIconButton(
                        icon = painterResource(id = R.drawable.sl_ic_arrow_back_small),
                        contentDescription = stringResource(R.string.sl_general_back_action),
                        onClick = { it() }
                    )
                }
            },

            actions = {
                drawIconButton(
                    closeModifier,
                    icon = painterResource(id = R.drawable.sl_ic_close_small),
                    contentDescription = stringResource(R.string.sl_general_close_action),
                    onClick = { onCloseClick() }
                )
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}
