/*
 * Provides the order details title and close icon as composable slot values styled from the banner
 * theme. It also holds three design previews that render BasketScreen with a fixed state flow for
 * details, loading and error. Two of the previews pass no-op handlers, so actions they post are
 * ignored.
 */
package app.checkout3

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.basket3.Price
import com.hm.checkout.R
import kotlinx.coroutines.flow.MutableStateFlow
import theme.SlTheme as BannerTheme

/**
 * A composable lambda stored as a top-level value, which reads its string and typography when it
 * is composed.
 */
val titleSlot = @Composable {
    Text(
        text = stringResource(R.string.sl_checkoutOrderDetails_title_label),
        style = BannerTheme.typography.current.h2,
    )
}

val closeIconSlot = @Composable {
    Icon(
        painter = painterResource(R.drawable.sl_ic_close_small),
        contentDescription = stringResource(R.string.sl_general_close_action),
        tint = BannerTheme.colors.current.textPrimary,
    )
}

@Preview(showBackground = true)
@Composable
private fun OrderDetailsPreview() {
    // Sample figures with vatIncludedInPrice false, so tax and bag charge are both filled, as the
    // view model sets them in that case.
    BasketScreen(
        viewState = MutableStateFlow(
            OrderDetailsState.OrderDetails(
                storeName = "12 Sample Street, Exampleville",
                items = emptyList(),
                netTotal = Price(228.0.toBigDecimal(), currency = "USD"),
                estimatedTax = Price(18.24.toBigDecimal(), currency = "USD"),
                total = Price(246.34.toBigDecimal(), currency = "USD"),
                carryoutBagCharge = Price(0.05.toBigDecimal(), currency = "USD"),
                vatIncludedInPrice = false,
                currency = "USD",
            ),
        ),
        postViewAction = NoOpActionHandler,
    )
}

@Preview(showBackground = true)
@Composable
private fun LoadingPreview() {
    BasketScreen(
        viewState = MutableStateFlow(OrderDetailsState.LoadingState),
        postViewAction = ViewActionReceiver,
    )
}

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    BasketScreen(
        viewState = MutableStateFlow(OrderDetailsState.ErrorState),
        postViewAction = NoOpRetryHandler,
    )
}
