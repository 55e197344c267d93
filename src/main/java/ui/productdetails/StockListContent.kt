/*
 * Renders a store stock list: the first store is always shown, and the other stores appear only
 * when the list is expanded. A toggle text sends StockListToggled, and an optional section divider
 * and pick-up/delivery status send PickUpDeliveryClicked. StockListRow draws each row and maps a
 * store's quantity result to a label, a colour and a placeholder. Expansion is held by the caller,
 * so tapping the toggle only sends an event, and stockListState must be updated by the caller
 * before the list changes.
 */
package ui.productdetails

import app.ui.placeholder.withPlaceholder as placeholder
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import productdetails.ExpansionState
import productdetails.PickUpDeliveryClicked
import productdetails.ProductDetailsEvent
import productdetails.StockListToggled
import productdetails.StoreStock
import alneto.ViewOption
import com.hm.checkout.R
import theme.LocalSlColors
import theme.LocalSlTypography

/**
 * The nullable parameters default to null, and null is read as false or as ViewOption.None further
 * down.
 */
@Composable
fun StockListContent(
    stockInfo: List<StoreStock>,
    stockListState: ExpansionState,
    showViewAllAction: Boolean,
    showPickUp: Boolean,
    onEvent: (ProductDetailsEvent) -> Unit = NoOpClickHandler,
    showSectionDivider: Boolean? = null,
    isPickUp: Boolean? = null,
    isDelivery: Boolean? = null,
    viewOption: ViewOption? = null,
) {
    // An empty list draws nothing, not even the divider or the pick-up/delivery status, whatever
    // showSectionDivider says.
    if (stockInfo.isNotEmpty()) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // animateContentSize animates the height change when the rows after the first are
            // added or removed on expansion.
            Column(
                modifier = Modifier.animateContentSize(animationSpec = tween()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Only this first row passes showPickUp on, so only it can carry the location
                // icon. Its name gets no extra indent when the icon is shown, because the icon and
                // its spacers already push the name right.
                stockInfo.firstOrNull()?.let {
                    StockListRow(
                        store = it,
                        stockListState = stockListState,
                        showPickUp = showPickUp,
                        extraPadding = if (showPickUp) 0.dp else 20.dp,
                    )
                }
                // The remaining stores are only listed while expanded.
                if (stockListState == ExpansionState.Expanded) {
                    // Index 0 is skipped because that store was drawn above. For example, three
                    // stores give three rows when expanded and one row when collapsed. These rows
                    // never get the icon, and they are indented 52.dp instead of 20.dp when the
                    // first row has it.
                    stockInfo.forEachIndexed { index, store ->
                        if (index != 0) {
                            StockListRow(
                                store = store,
                                stockListState = stockListState,
                                showPickUp = false,
                                extraPadding = if (showPickUp) 52.dp else 20.dp,
                            )
                        }
                    }
                }
            }
            if (stockInfo.isNotEmpty() && showViewAllAction) {
                // Collapsed gives the view-all label and Expanded gives the view-less label, so
                // the text names the action a tap will trigger.
                val actionText = when (stockListState) {
                    ExpansionState.Collapsed -> stringResource(id = R.string.sl_productDetails_viewAllStores_action)
                    ExpansionState.Expanded -> stringResource(id = R.string.sl_productDetails_viewLessStores_action)
                }
                Spacer(modifier = Modifier.height(2.dp))
                // The outer horizontal padding sits outside clip and clickable, while the inner
                // 8.dp padding sits inside. The tap and ripple area therefore extends 8.dp around
                // the text, and the outer offset (44.dp with the pick-up icon, 12.dp without)
                // stays untappable.
                Text(
                    text = actionText,
                    modifier = Modifier
                        .padding(horizontal = if (showPickUp) 44.dp else 12.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .clickable { onEvent(StockListToggled) }
                        .padding(8.dp),
                    style = LocalSlTypography.current.body,
                    color = LocalSlColors.current.primary,
                    textDecoration = TextDecoration.Underline,
                    maxLines = 1,
                )
            }
        }

        // The block runs only when showSectionDivider is exactly true, so null behaves like false.
        if (showSectionDivider == true) {
            sectionDivider()

            // The last argument is true only when the first store has a successful quantity above
            // zero. For example, a success of 3 gives true, while null, a failure or 0 give false.
            PickUpDeliveryStatus(
                viewOption ?: ViewOption.None,
                isPickUp ?: false,
                isDelivery ?: false,
                (stockInfo.firstOrNull()?.quantity?.getOrNull() ?: 0) > 0,
            ) { onEvent(PickUpDeliveryClicked) }
        }
    }
}

/**
 * Draws one store as a row: an optional location icon, the store name, and a stock label coloured
 * by availability.
 */
@Composable
fun StockListRow(
    store: StoreStock,
    stockListState: ExpansionState,
    showPickUp: Boolean,
    extraPadding: Dp,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null content description, so it is decorative, and 24.dp before it
            // plus 4.dp after it set its spacing.
            if (showPickUp) {
                Spacer(modifier = Modifier.width(24.dp))
                Icon(
                    painter = painterResource(id = R.drawable.sl_ic_location_small),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // weight(1f) lets the name take all the width left over, which pushes the stock label
            // to the end of the row. extraPadding indents only the start of the name.
            Text(
                text = store.storeName,
                modifier = Modifier.weight(1f).fillMaxWidth().padding(start = extraPadding),
                style = LocalSlTypography.current.body,
                color = LocalSlColors.current.textPrimary,
            )
            val quantity = store.quantity
            // No stock result means out of stock, a failed result means the stock is unknown.
            val stockText = when {
                quantity == null -> stringResource(id = R.string.sl_productDetails_outOfStock_label)
                quantity.isFailure -> stringResource(id = R.string.sl_productDetails_stockUnknown_label)
                // A successful count of zero shows the out-of-stock label, the same as a missing
                // result.
                quantity.getOrNull() == 0 -> stringResource(id = R.string.sl_productDetails_outOfStock_label)
                else -> quantity.getOrNull()?.let {
                    "$it " + stringResource(id = R.string.sl_productDetails_inStock_label)
                } ?: stringResource(id = R.string.sl_productDetails_stockUnknown_label)
            }
            // Only a successful count above zero gets the available colour. A missing result, a
            // failure or zero all fall back to 0 and use the unavailable colour.
            val stockColor = if ((quantity?.getOrNull() ?: 0) > 0) {
                LocalSlColors.current.stockAvailable
            } else {
                LocalSlColors.current.stockUnavailable
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The placeholder covers the text only for a store with no stock result while the list
            // is expanded.
            Text(
                text = stockText,
                modifier = Modifier.padding(end = 20.dp)
                    .placeholder(store.quantity == null && stockListState == ExpansionState.Expanded),
                color = stockColor,
                maxLines = 1,
                style = LocalSlTypography.current.body,
            )
        }
    }
}
