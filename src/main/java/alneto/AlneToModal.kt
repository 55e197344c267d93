/*
 * Draws a sheet where the user picks store pick-up or delivery. State arrives as a ViewState flow,
 * and each gesture goes out as a ViewAction through postViewAction; the composable never changes
 * state itself. Each new ViewState redraws the header, the two option chips, the body for the
 * chosen option and the apply button. The chosen ViewOption picks the body: PickUp shows the store
 * summary, Delivery shows the postcode dialog, and any other option shows a prompt message. Flags
 * on the current store enable the chips, and a null store disables both.
 */
package alneto

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.checkout.ChipButton
import app.checkout.AlneToDialog
import app.checkout.showPickUpStore
import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryButton
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.hm.checkout.R
import kotlinx.coroutines.flow.StateFlow
import theme.SlTheme as BannerTheme

@Composable
internal fun AlneToModal(
    viewState: StateFlow<ViewState>,
    postViewAction: (ViewAction) -> Unit
) {

    // Collecting the flow here ties the whole composition to it, so each new ViewState redraws
    // everything below.
    val state by viewState.collectAsState()
    // Read during composition because LocalContext can't be read inside the onClick lambdas, yet
    // PickUpAction and getOpeningStatusText both need a Context.
    val context: Context = LocalContext.current

    // One dp value shared by the header's end padding and the gap between the chips.
    val spacer = 16
    val slTypography = BannerTheme.LocalSlTypography.current

    // animateContentSize animates the height change when the body swaps between options.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // Keep the content clear of the navigation bar
            .composed {
                // composed lets this modifier call the composable rememberInsetsPaddingValues; the
                // top inset is not applied, so only side and bottom navigation-bar insets pad the
                // column.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.navigationBars,
                        applyStart = true,
                        applyTop = false,
                        applyEnd = true,
                        applyBottom = true
                    )
                )
            }
            .animateContentSize()
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 18.dp, end = spacer.dp, bottom = 12.dp)
        ) {
            val (title, close) = createRefs()

            //Title
            Text(
                text = stringResource(id = R.string.sl_alneToModal_title_label),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // The title ends where the close button starts and fills that span, so a long
                    // title wraps instead of running under the icon.
                    end.linkTo(close.start)
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Start,
                style = slTypography.h3,
            )

            IconButton(
                onClick = { postViewAction(DismissAction) },
                modifier = Modifier
                    .constrainAs(close) {
                        // Linking top and bottom to the title centres the close icon on the
                        // title's height.
                        top.linkTo(title.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(title.bottom)
                    }
                    .clip(CircleShape),
                content = AlneToComposables.closeButtonContent
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
        ) {
            // Weights split the width left after the spacer 36.5/63.5, e.g. a 360dp row minus 80dp
            // padding minus 16dp leaves 264dp, about 96dp and 168dp; a chip is enabled only when
            // its store flag is exactly true, so a null store disables it.
            ChipButton(
                text = stringResource(id = R.string.sl_alneToModal_pickUp_action),
                icon = painterResource(id = R.drawable.sl_ic_pick_up_medium),
                selected = state.option is ViewOption.PickUp,
                enabled = state.store?.buyOnlinePickupInStoreEnabled == true,
                onClick = {postViewAction(PickUpAction(context))},
                modifier = Modifier.weight(0.365f)
            )

            Spacer(modifier = Modifier.width(spacer.dp))

            ChipButton(
                text = stringResource(id = R.string.sl_alneToModal_delivery_action),
                icon = painterResource(id = R.drawable.sl_ic_delivery_medium),
                selected = state.option is ViewOption.Delivery,
                enabled = state.store?.buyOnlineShipFromStoreEnabled == true,
                onClick = {postViewAction(DeliveryAction)},
                modifier = Modifier.weight(0.635f)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Binding the option lets the Delivery branch read its region through a smart cast.
        when (val option = state.option) {
            is ViewOption.PickUp ->  {
                // With PickUp chosen but no store, the body stays empty.
                state.store?.also {
                    showPickUpStore(it.name, it.region, it.getOpeningStatusText(context))
                }
            }

            is ViewOption.Delivery -> {

                // Each dialog callback is forwarded as a ViewAction; the subtitle is the region
                // carried by the Delivery option.
                AlneToDialog(
                    postcode = state.postcode,
                    delivery = state.isPostcodeValid,
                    onPostcodeChange = { postViewAction(PostalCodeChangedAction(it)) },
                    onPostcodeCheckClick = { postViewAction(ClearCodeAction) },
                    onTryAgain = {postViewAction(RetryAction)},
                    subtitle = option.region
                )
            }
            else -> {
                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = stringResource(id = R.string.sl_alneToModal_message_text),
                    modifier = Modifier.padding(horizontal = 40.dp),
                    style = slTypography.body1,
                )
            }
        }

        // Apply shows for any option other than None; it is enabled for PickUp with a store, or
        // for Delivery whose postcode check is true, e.g. Delivery with isPostcodeValid not true
        // stays disabled.
        if (state.option != ViewOption.None){
            Spacer(modifier = Modifier.height(16.dp))

            SecondaryButton(
                onClick = {postViewAction(ApplyAction)},
                text = stringResource(id = R.string.sl_general_apply_action),
                modifier = Modifier.padding(horizontal = 40.dp),
                state =
                if ((state.option is ViewOption.PickUp) && state.store != null)
                    ButtonState.Enabled
                else if ((state.option is ViewOption.Delivery) && (state.isPostcodeValid == true))
                    ButtonState.Enabled
                else
                    ButtonState.Disabled
            )
        }

        // A bottom margin that sits above the navigation-bar inset padding.
        Spacer(modifier = Modifier.height(48.dp))
    }

}
