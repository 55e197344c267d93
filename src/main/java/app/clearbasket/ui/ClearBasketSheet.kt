/*
 * Draws the clear-basket confirmation sheet from the current fulfilment mode and reports what the
 * user chooses. The mode flow picks which title and message strings appear. Each of the three
 * controls (close, cancel and clear) posts its own action object through postViewAction and
 * changes no state itself, so the result is left to whoever handles those actions.
 */
package app.clearbasket.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sheet.ModalSheet
import app.ui.buttons.SecondaryButton
import app.ui.buttons.SecondaryOutlinedButton
import com.hm.checkout.R
import kotlinx.coroutines.flow.StateFlow
import model.FulfilmentType
import theme.LocalBannerTheme

@Composable
fun ClearBasketSheet(
    viewState: StateFlow<FulfilmentType?>,
    postViewAction: (ClearBasketUiAction) -> Unit,
) {
    // collectAsState starts from the flow's current value and recomposes this sheet each time the
    // flow emits a new mode.
    val mode = viewState.collectAsState().value

    // Any mode other than FromStore or InStore, including the initial null, gives an empty title,
    // and the message below follows the same rule.
    val title = when(mode) {
        FulfilmentType.FromStore -> stringResource(R.string.sl_clearBasketSheet_fromStore_title_label)
        FulfilmentType.InStore -> stringResource(R.string.sl_clearBasketSheet_inStore_title_label)
        else -> ""
    }

    val message = when(mode) {
        FulfilmentType.FromStore -> stringResource(R.string.sl_clearBasketSheet_fromStore_message_text)
        FulfilmentType.InStore -> stringResource(R.string.sl_clearBasketSheet_inStore_message_text)
        else -> ""
    }

    ModalSheet(
        title = title,
        onCloseClick = {
            postViewAction(DismissClicked)
        },
    ) {
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            style = LocalBannerTheme.current.pSmall
        )

        Spacer(modifier = Modifier.height(32.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            // Both buttons have weight 1f, so they split evenly the row width that remains after
            // the 16dp spacer.
            SecondaryOutlinedButton(
                onClick = {
                    postViewAction(CancelClicked)
                },
                text = stringResource(R.string.sl_general_cancel_action),
                modifier = Modifier.weight(1f),
            )

            Spacer(modifier = Modifier.width(16.dp))

            SecondaryButton(
                onClick = {
                    postViewAction(ClearClicked)
                },
                text = stringResource(R.string.sl_clearBasketSheet_clear_action),
                modifier = Modifier.weight(1f),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
