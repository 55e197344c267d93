/*
 * Renders the basket transfer screen from a BasketTransferViewState and reports button presses as
 * TransferAction values through the postViewAction callback. TransferScreen crossfades between a
 * pending layout and a completed layout keyed on transferCompleted, stacking a scrollable content
 * column over a bottom action column. While pending, the content shows the logo, texts, a QR code
 * built from qrCodeUrl (or a spinner until it exists) and the price, and the actions offer
 * next-customer and back buttons. Once completed, the content shows the completion texts and the
 * actions show a confirmation with a done button. State enters only through the view state, and
 * every click leaves only through the callback.
 */
package app.basket.transfer

import barcode.createBarcodeBitmap as qrCodeBitmap
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.hm.checkout.R
import theme.LocalSlColors
import theme.LocalSlTypography
import app.ui.buttons.PrimaryButton
import app.ui.buttons.PrimaryOutlinedButton

/**
 * The caller owns the state and handles every posted action; this composable only reads the state
 * and forwards clicks.
 */
@Composable
fun TransferScreen(
    viewState: BasketTransferViewState,
    postViewAction: (TransferAction) -> Unit,
) {
    // The lambda's transferCompleted, not viewState.transferCompleted, drives both children, so
    // during the fade the outgoing frame keeps its old layout while the incoming frame shows the
    // new one.
    Crossfade(
        targetState = viewState.transferCompleted,
        modifier = Modifier.fillMaxSize()
    ) { transferCompleted ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Placed first and weighted, so it takes all the height that the action column below
            // leaves free.
            TransferContent(
                viewState = viewState,
                success = transferCompleted,
            )
            TransferActions(
                viewState = viewState,
                postViewAction = postViewAction,
                success = transferCompleted,
            )
        }
    }
}

/**
 * Declared on ColumnScope so it can use weight, which only a Column parent offers.
 */
@Composable
private fun ColumnScope.TransferContent(
    viewState: BasketTransferViewState,
    success: Boolean
) {
    // weight(1f, fill = true) fills the space left by the actions. scale(-1f) negates both axes,
    // which draws the whole content rotated 180 degrees relative to the buttons beneath it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .weight(1f, fill = true)
            .fillMaxWidth()
            .background(LocalSlColors.current.surfacePrimary)
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 20.dp,
                bottom = 40.dp
            )
            .scale(-1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (success) {
            // logotype is a drawable resource id; when it is null the logo is omitted.
            viewState.logotype?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = ""
                )
            }
            // This weighted inner column centres the completion texts vertically in the remaining
            // space.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.sl_basketTransferred_title_label),
                    textAlign = TextAlign.Center,
                    style = LocalSlTypography.current.h1
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Text(
                    text = stringResource(R.string.sl_basketTransferred_body_text),
                    textAlign = TextAlign.Center,
                    style = LocalSlTypography.current.p
                )
            }
        } else {
            viewState.logotype?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = ""
                )
            }
            Spacer(
                modifier = Modifier.height(28.dp)
            )
            Text(
                text = stringResource(R.string.sl_basketTransfer_title_label),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.h1
            )
            Text(
                text = stringResource(R.string.sl_basketTransfer_body_text),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.p
            )
            // Copied to a local so the null check smart-casts it to a non-null string for the
            // bitmap call.
            val qrCode = viewState.qrCodeUrl
            // The spinner's 88dp vertical padding plus the default 40dp indicator gives 88 + 40 +
            // 88 = 216dp, the same height as the QR image, so the layout does not shift when the
            // code arrives.
            if (qrCode != null) {
                // The barcode helper turns the URL string into an Android bitmap, which
                // asImageBitmap wraps for Compose.
                val bitmap = qrCodeBitmap(qrCode)
                // The 216dp box with 12dp of vertical padding inside leaves 192dp of height for
                // the code image.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "QR code",
                    modifier = Modifier
                        .size(216.dp)
                        .padding(vertical = 12.dp)
                )
            } else {
                // Shown until the QR code is available
                CircularProgressIndicator(
                    modifier = Modifier.padding(vertical = 88.dp),
                    color = LocalSlColors.current.brandHighlight
                )
            }
            Text(
                text = stringResource(R.string.sl_basketTransfer_price_label),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.h2
            )
            // orEmpty shows a blank line while price is null.
            Text(
                text = viewState.price.orEmpty(),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.h3
            )
        }
    }

}

/**
 * Bottom-anchored button area; each click is posted as a TransferAction for the caller to handle.
 */
@Composable
private fun TransferActions(
    viewState: BasketTransferViewState,
    postViewAction: (TransferAction) -> Unit,
    success: Boolean
) {
    // heightIn(min = 184.dp) with Arrangement.Bottom keeps this area at least that tall with the
    // buttons pushed to its foot, and navigationBarsPadding lifts it above the system navigation
    // bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .heightIn(min = 184.dp)
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 36.dp,
                bottom = 36.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (success) {
            Text(
                text = stringResource(R.string.sl_basketTransferred_confirmation_label),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.h4
            )
            Spacer(
                modifier = Modifier.height(30.dp)
            )
            // After completion the only action offered is DismissTransferEvent.
            PrimaryButton(
                onClick = { postViewAction(DismissTransferEvent) },
                text = stringResource(R.string.sl_general_done_action),
            )
        } else {
            // Posts ResetTransferEvent for the next customer; the button's state comes from
            // nextCustomerButtonState.
            PrimaryButton(
                onClick = { postViewAction(ResetTransferEvent) },
                text = stringResource(R.string.sl_basketTransfer_next_action),
                state = viewState.nextCustomerButtonState,
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // Posts the singleton BackAction; the button's state comes from backButtonState.
            PrimaryOutlinedButton(
                onClick = { postViewAction(BackAction) },
                text = stringResource(R.string.sl_basketTransfer_back_action),
                state = viewState.backButtonState,
            )
        }

    }
}
