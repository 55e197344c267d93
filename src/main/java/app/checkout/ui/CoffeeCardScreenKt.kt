/*
 * Renders the coffee card checkout screen in Compose. CoffeeCardScreen collects a StateFlow of
 * CoffeeCardState and hands each snapshot to CoffeeCardContent, which holds no state of its own
 * and can also be driven directly with a fixed state. The content stacks a title row, the card and
 * its QR code on a secondary surface, and a promotion banner, all inside one scrolling column.
 * User interactions leave only through postViewAction as CheckoutEvent values: the title icon
 * button posts SubmitEvent, the banner button posts RetryEvent, and the adapter handed to
 * CoffeeCard posts CancelEvent.
 */
package app.checkout.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import kotlinx.coroutines.flow.StateFlow
import app.product.ui.Banner
import theme.SlTheme.colors as AppColors
import theme.SlTheme.typography as AppTypography

@Composable
fun CoffeeCardScreen(
    viewState: StateFlow<CoffeeCardState>,
    postViewAction: (CheckoutEvent) -> Unit,
    @DrawableRes iconId: Int?
) {
    // collectAsState reads the flow's current value and recomposes on each new emission, so the
    // content reflects the latest state.
    val state by viewState.collectAsState()
    // Insets padding keeps the content clear of the status and navigation bars.
    Box(modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars)) {
        CoffeeCardContent(state, postViewAction, iconId)
    }
}

@Composable
fun CoffeeCardContent(
    state: CoffeeCardState,
    postViewAction: (CheckoutEvent) -> Unit,
    @DrawableRes iconId: Int? = null
) {
    // The outer column scrolls when the content is taller than the screen, and animateContentSize
    // animates the change when the children change height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .animateContentSize()
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 40.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sl_coffeeCard_title_label),
                    color = AppColors.textPrimary,
                    style = AppTypography.h2
                )
                // The weighted spacer takes all leftover width, which pushes the icon button to
                // the trailing edge of the row.
                Spacer(Modifier.weight(1f))
                // Tapping posts SubmitEvent; the clip rounds the button's corners at 25 percent of
                // its size.
                IconButton(
                    onClick = { postViewAction(CheckoutEvent.SubmitEvent) },
                    modifier = Modifier.clip(RoundedCornerShape(25))
                ) { }
            }
            Surface(color = AppColors.surfaceSecondary) {
                Column {
                    // EmptyAction fills the second callback slot, so invoking it does nothing. The
                    // third slot gets an adapter that turns an invocation into CancelEvent.
                    // remember keyed on postViewAction reuses one adapter across recompositions
                    // and builds a new one only when the callback itself changes.
                    CoffeeCard(
                        state,
                        EmptyAction,
                        remember(postViewAction) { ViewActionAdapter(postViewAction) },
                        false,
                        false
                    )
                    Divider(
                        color = AppColors.surfacePrimary,
                        thickness = 2.dp
                    )
                    QrCodeScreen(state)
                }
            }
        }
        // A null iconId gives a null painter, so the banner gets no icon; painterResource runs
        // only when an id is present.
        val iconPainter = iconId?.let { painterResource(it) }
        // The banner's button posts RetryEvent; imageUrl and labelText are left null.
        Banner(
            imageUrl = null,
            title = stringResource(R.string.sl_coffeeCardPromotion_title_label),
            subtitle = stringResource(R.string.sl_coffeeCardPromotion_body_text),
            labelText = null,
            buttonText = stringResource(R.string.sl_coffeeCardPromotion_openLink_action),
            onButtonClick = { postViewAction(CheckoutEvent.RetryEvent) },
            icon = iconPainter
        )
        // Adds an 8 dp gap below the banner at the end of the scroll.
        Spacer(Modifier.height(8.dp))
    }
}
