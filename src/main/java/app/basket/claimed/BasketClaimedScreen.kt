/*
 * Renders the claimed-basket confirmation as a centred column with a title, a body text and one
 * primary button. viewState.transferType picks all three strings: Transfer shows the basket-claim
 * texts and PayNow shows the checkout-claim texts. The screen keeps no state of its own. A button
 * press only forwards PayNow through postViewAction, and BasketClaimedViewModel decides where to
 * navigate.
 */
package app.basket.claimed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.ButtonState
import app.ui.buttons.PrimaryButton
import com.hm.checkout.R
import theme.LocalSlColors
import theme.LocalSlTypography

@Composable
internal fun BasketClaimedScreen(
    viewState: ViewState,
    postViewAction: (ViewAction) -> Unit
) {
    val colors = LocalSlColors.current
    val typography = LocalSlTypography.current

    // Each when covers every TransferType entry, so a new entry needs a matching string here and
    // in the two blocks below before the code compiles.
    val title = when (viewState.transferType) {
        TransferType.Transfer -> stringResource(R.string.sl_basket_claim_label)
        TransferType.PayNow -> stringResource(R.string.sl_checkout_claim_label)
    }

    val text = when (viewState.transferType) {
        TransferType.Transfer -> stringResource(R.string.sl_basket_claim_text)
        TransferType.PayNow -> stringResource(R.string.sl_checkout_claim_text)
    }

    val button = when (viewState.transferType) {
        TransferType.Transfer -> stringResource(R.string.sl_general_continue_action)
        TransferType.PayNow -> stringResource(R.string.sl_checkout_continue_action)
    }

    // The vertical padding of 44dp frames the block, and the horizontal paddings differ per child.
    // The title and button use 20dp, while the body text is narrowed with 60dp on each side.
    Column(
        modifier = Modifier
            .background(colors.brandSecondary)
            .padding(vertical = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            style = typography.h1,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 60.dp),
            textAlign = TextAlign.Center,
            style = typography.p,
        )
        Spacer(Modifier.height(32.dp))
        // The button is always enabled and sends the same PayNow action for both transfer types.
        // The route is chosen later, in the view model.
        PrimaryButton(
            { postViewAction(PayNow) },
            button,
            Modifier.padding(horizontal = 20.dp),
            ButtonState.Enabled,
        )
    }
}
