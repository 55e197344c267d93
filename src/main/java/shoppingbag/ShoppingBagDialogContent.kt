/*
 * Renders the shopping bag dialog: a title row with a close button, a footer with a bag count
 * stepper and a running total, and a continue button. The composables keep no state of their own;
 * they draw from the viewState passed in and report every user interaction by handing a
 * ShoppingBagViewAction to postViewAction. Close posts EmptyState, continue posts ClosedState, and
 * each stepper change posts BasketApi carrying the new count.
 */
package shoppingbag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.hm.checkout.R

import java.math.BigDecimal

import app.basket3.Price

import theme.LocalSlTypography

import app.bag.BagCountStepper
import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryButton

@Composable
internal fun ShoppingBagDialogContent(
    viewState: ShoppingBagViewState,
    postViewAction: (ShoppingBagViewAction) -> Unit,
) {
    Column {
        Row {
            Text(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 20.dp
                    )
                    .weight(1f),
                text = stringResource(id = R.string.sl_basket_addBag_label),
                style = LocalSlTypography.current.label,
            )
            IconButton(modifier = Modifier.padding(top = 5.dp, end = 5.dp),
                onClick = { postViewAction(EmptyState) }
            ) {
                // A null contentDescription gives the close icon no spoken accessibility label.
                Icon(imageVector = Icons.Default.Close, contentDescription = null,
                    tint = MaterialTheme.colors.onSurface)
            }
        }
        // The footer gets the same state and callback, so stepper changes go through the same
        // action channel as the buttons.
        ShoppingBagFooter(viewState, postViewAction)
        // Continue is always enabled, but the view model only navigates on ClosedState once a bag
        // item has been loaded.
        SecondaryButton(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(
                    top = 16.dp,
                    bottom = 20.dp
                ),
            text = stringResource(id = R.string.sl_general_continue_action),
            state = ButtonState.Enabled,
            onClick = { postViewAction(ClosedState) }
        )
    }
}

@Composable
private fun ShoppingBagFooter(
    state: ShoppingBagViewState,
    onAction: (ShoppingBagViewAction) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(
                start = 8.dp,
                end = 20.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is read once so the stepper and the total are drawn from the same value.
        val count = state.bagCount
        // The stepper stays disabled until counterEnabled is set. Its new value only appears after
        // the view model writes it back into bagCount.
        BagCountStepper(
            enabled = state.counterEnabled,
            count = count,
            onCountChanged = { onAction(BasketApi(it)) },
        )
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.sl_checkout_addShoppingBag_label),
            style = LocalSlTypography.current.label,
        )
        // The total below is pricePerBag's amount times count in its currency, e.g. 0.25 × 3 =
        // 0.75. While pricePerBag is null it shows an empty string.
        Spacer(modifier = Modifier.width(12.dp))
        // Total price for the selected number of bags
        Text(
            text = state.pricePerBag?.run { Price(amount * BigDecimal(count), currency) }?.format(true)
                ?: "",
            style = LocalSlTypography.current.label,
        )
    }
}

/**
 * Forwards the flag to Price.toDisplayString; the footer always passes true.
 */
private fun Price.format(dropCurrencyFractionIfZero: Boolean) = toDisplayString(dropCurrencyFractionIfZero)
