/*
 * Builds the pick-up and delivery availability block for a product. PickUpDeliveryStatus turns the
 * view option and the selection flags into a title and a selected state for each method, then
 * draws one AvailabilityRow for pick-up and one for delivery. Store name and post code come from
 * different ViewOption subtypes, so at most one of them is non-null. When isAvailable is false,
 * both rows draw unselected and an information button that calls onInfoClick appears on the right.
 */
package ui.productdetails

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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.basket2.IconTextButton
import com.hm.checkout.R
import alneto.ViewOption
import theme.SlTheme

@Composable
fun PickUpDeliveryStatus(
    option: ViewOption,
    isPickUpSelected: Boolean,
    isDeliverySelected: Boolean,
    isAvailable: Boolean,
    onInfoClick: () -> Unit = {},
) {
    // Safe casts give null for the other subtype: a Delivery option leaves storeName null, and a
    // PickUp option leaves postcode and validPostCode null.
    val storeName = (option as? ViewOption.PickUp)?.storeName
    val postcode = (option as? ViewOption.Delivery)?.postcode
    val validPostCode = (option as? ViewOption.Delivery)?.validPostCode
    // Only the flags are checked here; the title below also needs a store name before it shows the
    // available label.
    val isPickUpAvailable = isPickUpSelected && isAvailable
    // Delivery counts as available unless the post code was explicitly rejected
    val isDeliveryAvailable = isDeliverySelected && isAvailable && validPostCode != false
    // Example: pick-up is selected and available but the option is Delivery, so storeName is null
    // and the not-available label is shown.
    val pickUpTitle = when (isPickUpAvailable && storeName != null) {
        true -> stringResource(R.string.sl_productDetails_pickUpAvailable_label, storeName)
        false -> stringResource(R.string.sl_productDetails_pickUpNotAvailable_label)
    }
    // The missing post code branch must come before the plain available branch. Example: delivery
    // is selected and available, validPostCode is null and postcode is null, so the missing post
    // code label is shown; with validPostCode false the not-available label is shown instead.
    val deliveryTitle = when {
        isDeliveryAvailable && postcode == null -> {
            stringResource(R.string.sl_productDetails_deliveryMissingPostCode_label)
        }
        isDeliveryAvailable -> {
            stringResource(R.string.sl_productDetails_deliveryAvailable_label)
        }
        else -> {
            stringResource(R.string.sl_productDetails_deliveryNotAvailable_label)
        }
    }
    // animateContentSize animates size changes, such as the info button appearing or a post code
    // line being added.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(tween()),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight gives the rows whatever width the optional info button leaves.
        Column(modifier = Modifier.weight(1f)) {
            Spacer(Modifier.height(16.dp))
            AvailabilityRow(
                text = pickUpTitle,
                selected = isPickUpAvailable,
                icon = painterResource(R.drawable.sl_ic_pick_up_small),
                isAvailable = isAvailable,
            )
            Spacer(Modifier.height(4.dp))
            // Only the delivery row receives post code data and an action handler, so the post
            // code line and link can only appear under it.
            AvailabilityRow(
                text = deliveryTitle,
                selected = isDeliveryAvailable,
                icon = painterResource(R.drawable.sl_ic_delivery_small),
                isAvailable = isAvailable,
                postcode = postcode,
                validPostCode = validPostCode,
                onAction = {},
            )
            Spacer(Modifier.height(8.dp))
        }
        if (!isAvailable) {
            IconTextButton(
                text = stringResource(R.string.sl_productDetails_information_action),
                onClick = onInfoClick,
                painter = painterResource(R.drawable.sl_ic_info_small),
                painterDescription = stringResource(R.string.sl_productDetails_information_action),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            )
        }
    }
}

/**
 * Draws one availability line: an icon and text in a shared colour, an optional action link at the
 * end and an optional post code line beneath.
 */
@Composable
fun AvailabilityRow(
    text: String,
    selected: Boolean,
    icon: Painter,
    isAvailable: Boolean,
    postcode: String? = null,
    validPostCode: Boolean? = null,
    onAction: (() -> Unit)? = null,
) {
    // Only selected rows use onSelected; every other state, including an unavailable product, uses
    // flame.
    val color = if (selected) {
        SlTheme.colors.onSelected
    } else {
        SlTheme.colors.flame
    }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(24.dp))
            Icon(
                painter = icon,
                contentDescription = null,
                tint = color,
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                color = color,
                style = SlTheme.typography.bodySmall,
            )
            // When the product is unavailable, neither the action link nor the 20 dp trailing gap
            // is drawn, so the text runs to the end of the row.
            if (isAvailable) {
                // The post code action is only shown when a handler is given
                onAction?.let { action ->
                    val actionLabel = if (validPostCode == null) {
                        stringResource(R.string.sl_productDetails_checkPostCode_action)
                    } else {
                        stringResource(R.string.sl_productDetails_checkPostCode_action)
                    }
                    Text(
                        text = actionLabel,
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .clickable { action() }
                            .padding(8.dp),
                        color = SlTheme.colors.link,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1,
                        style = SlTheme.typography.bodySmall,
                    )
                }
                // This gap is added whether or not an action link was drawn.
                Spacer(Modifier.width(20.dp))
            }
        }
        // The post code line is drawn whenever a post code is passed, whatever the availability,
        // and it uses the row's colour.
        postcode?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 52.dp)
                    .fillMaxWidth(),
                color = color,
                style = SlTheme.typography.bodySmall,
            )
        }
    }
}
