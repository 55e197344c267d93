/*
 * Renders the checkout-success screen from a PaymentSuccessState. PaymentSuccessScreen collects
 * the StateFlow and hands each current value to the stateless PaymentSuccessContent.
 * PaymentSuccessContent lays everything out in one scrolling, centred column, and shows each
 * optional state field only when it is non-null. The View items and Done buttons report back
 * through postViewAction as Dismiss and DoneAction. The newsletter and survey buttons open their
 * URLs straight through the Context and never reach the callback.
 */
package app.checkout.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.repository.AlarmDeactivationStyle
import theme.SlTheme as AppTheme
import app.ui.buttons.ButtonState
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryOutlinedButton
import common.formatItemCount
import app.ui.openUrl
import com.hm.checkout.R
import kotlinx.coroutines.flow.StateFlow
import bralavex.StoreDetails

/**
 * @param viewState collect the viewState in order to start rendering
 * @param postViewAction send the actions back to the View
 */
@Composable
internal fun PaymentSuccessScreen(
    viewState: StateFlow<PaymentSuccessState>,
    postViewAction: (PaymentSuccessAction) -> Unit,
) {
    // collectAsState recomposes this screen on every new emission. The content function only ever
    // receives the current snapshot, which lets it be drawn from a fixed state.
    PaymentSuccessContent(viewState.collectAsState().value, postViewAction)
}

/**
 * Stateless: it reads only its arguments and theme locals, and sends every user choice outward
 * through postViewAction.
 */
@Composable
internal fun PaymentSuccessContent(
    viewState: PaymentSuccessState,
    postViewAction: (PaymentSuccessAction) -> Unit,
) {
    val context = LocalContext.current
    // The remembered scroll state keeps the position across recompositions caused by new state
    // values.
    val scrollState = rememberScrollState()
    val colors = AppTheme.colors
    val typography = AppTheme.typography

    // The background is applied before systemBarsPadding, so the colour fills behind the system
    // bars while the content is inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .systemBarsPadding()
    ) {
        // The padding comes after verticalScroll, so it belongs to the scrolled content. The 40dp
        // bottom padding therefore leaves space under the Done button once the view is scrolled to
        // the end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = 40.dp)
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(64.dp))

            // Each image is drawn only when its resource id is non-null. A null contentDescription
            // marks it as decorative for accessibility.
            viewState.successImage?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp)
                )
            }
            viewState.logotypeImage?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }
            // The store block appears only when a store is present. isLocationVerified is always
            // passed as false, and the store's region is passed as the city.
            viewState.store?.let {
                Spacer(modifier = Modifier.height(4.dp))
                StoreDetails(
                    storeName = it.name,
                    isLocationVerified = false,
                    city = it.region,
                    backgroundColor = Color.Transparent
                )
            }
            viewState.dateOfPurchase?.let {
                Text(
                    text = it,
                    color = colors.brandSecondary,
                    textAlign = TextAlign.Center,
                    style = typography.pExtraSmall
                )
            }
            // The count-and-price line appears only for a non-empty item list. With three items
            // and a null basketPrice, it shows the formatted count followed by a trailing space
            // and no price.
            if (viewState.purchasedItems.isNotEmpty()) {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = formatItemCount(
                        context.resources,
                        viewState.purchasedItems.size,
                        false
                    ) + " " + (viewState.basketPrice?.toDisplayString(true) ?: ""),
                    color = colors.brandSecondary,
                    textAlign = TextAlign.Center,
                    style = typography.headline
                )
            }
            // This button is shown even when there are no items. It posts Dismiss rather than
            // navigating by itself.
            TextButton(
                onClick = { postViewAction(Dismiss) },
                colors = ButtonDefaults.textButtonColors(contentColor = colors.brandSecondary),
                content = SuccessComposables.viewItemsButtonContent
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.sl_checkoutSuccess_title_label),
                color = colors.brandSecondary,
                textAlign = TextAlign.Center,
                style = typography.headline
            )

            // The body text depends on the store's alarm deactivation style. The else branch
            // covers any other value with the default text, and without a store no body text is
            // shown at all.
            viewState.store?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = when (it.alarmDeactivationStyle) {
                        AlarmDeactivationStyle.Automatic -> {
                            stringResource(R.string.sl_checkoutSuccess_bodyAutomatic_text)
                        }
                        AlarmDeactivationStyle.StaffAssisted -> {
                            stringResource(R.string.sl_checkoutSuccess_bodyStaffAssisted_text)
                        }
                        AlarmDeactivationStyle.SelfService -> {
                            stringResource(R.string.sl_checkoutSuccess_bodySelfService_text)
                        }
                        else -> {
                            stringResource(R.string.sl_checkoutSuccess_bodyDefault_text)
                        }
                    },
                    color = colors.brandSecondary,
                    textAlign = TextAlign.Center,
                    style = typography.pSmall
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The %s placeholder is stripped rather than filled, so the label stands alone. The
            // email, when there is one, is rendered as a separate line below it.
            Text(
                text = stringResource(R.string.sl_checkoutSuccess_receiptSent_label).replace("%s", ""),
                color = colors.brandSecondary,
                textAlign = TextAlign.Center,
                style = typography.pExtraSmall
            )
            viewState.userEmail?.let {
                Text(
                    text = it,
                    color = colors.brandSecondary,
                    textAlign = TextAlign.Center,
                    style = typography.pExtraSmall
                )
            }
            // The line is shown only when the resource text is non-empty, so a resource defined as
            // an empty string hides it.
            val membershipPoints = stringResource(R.string.sl_checkoutSuccess_membershipPoints_text)
            if (membershipPoints.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = membershipPoints,
                    color = colors.brandPrimary,
                    textAlign = TextAlign.Center,
                    style = typography.pExtraSmall
                )
            }

            // The newsletter button exists only when a URL is given. It opens that URL through the
            // Context directly instead of posting an action.
            viewState.newsletterUrl?.let {
                Spacer(modifier = Modifier.height(32.dp))
                SecondaryOutlinedButton(
                    onClick = { context.openUrl(it) },
                    text = stringResource(R.string.sl_checkoutSuccess_newsletter_action),
                    state = ButtonState.Enabled,
                    icon = painterResource(R.drawable.sl_ic_arrow_right)
                )
            }

            // Like the newsletter button, the survey button appears only for a non-null URL and
            // opens it directly.
            viewState.surveyUrl?.let {
                Spacer(modifier = Modifier.height(32.dp))
                SecondaryOutlinedButton(
                    onClick = { context.openUrl(it) },
                    text = stringResource(R.string.sl_checkoutSuccess_survey_action),
                    state = ButtonState.Enabled,
                    icon = painterResource(R.drawable.sl_ic_arrow_right)
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Done is always shown and always enabled, and posts DoneAction for the caller to
            // handle.
            PrimaryButton(
                onClick = { postViewAction(DoneAction) },
                text = stringResource(R.string.sl_general_done_action),
                state = ButtonState.Enabled
            )
        }
    }
}
