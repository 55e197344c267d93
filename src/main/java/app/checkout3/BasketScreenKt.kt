/*
 * Renders a basket screen that observes an order-details state flow and shows either a spinner, an
 * error panel with a retry button, or the order contents. BasketScreen collects the flow, draws a
 * padded, scrolling column with a top bar, and branches on the current state. User taps leave the
 * screen only through postViewAction: the close icon sends DefaultClearBasketAction and the error
 * button sends RetryAction. BasketContent lays out the store header, the item count, one
 * ProductLine per item and the OrderTotals block, formatting each item amount with the order's
 * currency.
 */
package app.checkout3

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.hm.checkout.R
import common.formatItemCount as itemCountText
import theme.LocalSlColors
import theme.LocalSlTypography
import kotlinx.coroutines.flow.StateFlow
import app.ui.buttons.PrimaryButton
import app.util.formatPrice as formatAmount
import app.checkout3.DismissAction as RetryAction
import app.checkout3.OrderDetailsState.ErrorState
import app.checkout3.OrderDetailsState.LoadingState
import app.checkout3.OrderDetailsState.OrderDetails
import app.checkout.summary.OrderTotals
import app.checkout.summary.ProductLine

@Composable
fun BasketContent(state: OrderDetails) {
    val context = LocalContext.current
    // Counts list entries, so a basket holding three entries passes 3 to the item-count text.
    val itemCount = state.items.size
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header reads "<brand or app name>, <store name>". With brand name Acme and store
        // Main Street it shows "Acme, Main Street".
        Text(
            text = buildAnnotatedString {
                // Fall back to the app name when no brand name is configured
                val brandName = stringResource(R.string.sl_brand_display_name)
                append(brandName.ifEmpty { stringResource(R.string.sl_app_name) })
                append(", ")
                append(state.storeName)
            },
            modifier = Modifier.padding(horizontal = 20.dp),
            style = LocalSlTypography.current.body,
        )
        Spacer(modifier = Modifier.height(34.dp))
        Text(
            text = itemCountText(context.resources, itemCount, false),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = LocalSlTypography.current.body,
        )
        Spacer(modifier = Modifier.height(6.dp))
        for (item in state.items) {
            // The basket price is always formatted and passed. Original price and discount are
            // passed as null when the product has no such amount, so ProductLine only receives the
            // values that exist.
            ProductLine(
                item.product.name,
                formatAmount(item.basketPrice.amount, state.currency, false),
                item.product.originalPrice?.amount?.let { formatAmount(it, state.currency, false) },
                item.product.discountInCurrency?.amount?.let { formatAmount(it, state.currency, false) },
            )
        }
    }
    // These spacers and the totals sit outside the inner Column, so they are emitted straight into
    // whatever layout calls BasketContent. In BasketScreen that is the scrolling column, where
    // they stack below the item list.
    Spacer(modifier = Modifier.height(4.dp))
    // Net total, tax and bag charge stay null when absent. A missing total is turned into an empty
    // string rather than null.
    OrderTotals(
        state.netTotal?.toDisplayString(false),
        state.estimatedTax?.toDisplayString(false),
        state.carryoutBagCharge?.toDisplayString(false),
        state.total?.toDisplayString(true) ?: "",
    )
    Spacer(modifier = Modifier.height(40.dp))
}

@Composable
fun BasketScreen(
    viewState: StateFlow<OrderDetailsState>,
    postViewAction: (ClearBasketAction) -> Unit,
) {
    // collectAsState recomposes the screen each time the flow emits, and the when below reads
    // state.value, so only the branch for the latest state is drawn.
    val state = viewState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyStart = true,
                        applyTop = true,
                        applyEnd = true,
                        applyBottom = true,
                    )
                )
            }
            .animateContentSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // The close action posts DefaultClearBasketAction whatever the current state, including
        // while loading or after an error.
        TopAppBar(
            title = {
                Text(text = stringResource(R.string.sl_brand_display_name))
            },
            modifier = Modifier.fillMaxWidth(),
            actions = {
                IconButton(onClick = { postViewAction(DefaultClearBasketAction) }) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = ""
                    )
                }
            },
            backgroundColor = LocalSlColors.current.surface,
            contentColor = LocalSlColors.current.primary,
            elevation = 0.dp,
        )
        // LoadingState and ErrorState are matched by equality and OrderDetails by type; the type
        // match smart-casts value so it can be handed to BasketContent.
        when (val value = state.value) {
            LoadingState -> LoadingContent()
            ErrorState -> ErrorContent(
                onRetry = {
                    postViewAction(RetryAction)
                }
            )

            is OrderDetails -> BasketContent(value)
        }
    }
}

@Composable
fun ColumnScope.LoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize().weight(1f),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = LocalSlColors.current.primary)
    }
}

@Composable
fun ColumnScope.ErrorContent(onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .background(LocalSlColors.current.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.sl_general_undefinedProblem_error_label),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.headline,
            )
            Text(
                text = stringResource(R.string.sl_general_undefinedProblem_error_text),
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.bodySmall,
            )
            // Adds a 40 dp gap between the two message texts and the retry button.
            Spacer(modifier = Modifier.height(40.dp))
            PrimaryButton(
                onClick = onRetry,
                text = stringResource(R.string.sl_general_retry_action)
            )
        }
    }
}
