/*
 * Renders the action panel for one basket item from a StateFlow of ViewState. BasketItemScreen
 * collects the state, unwraps the item and product, and passes plain values to BasketItemDetails.
 * BasketItemDetails stacks a header showing the name, details and prices, then optional share,
 * pause and wishlist rows and a remove row, all drawn with IconTextButton. Taps go back to the
 * caller as ViewAction objects through postViewAction. Share is the exception: it opens the
 * product URL and records an analytics event in this file.
 */
package app.basket2

import analytics.AnalyticsDispatcher
import app.bag.PriceRow
import app.basket3.Price
import app.event.ScreenEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import kotlinx.coroutines.flow.StateFlow
import app.mapper.BasketMapper
import theme.SlTheme as BannerTheme
import app.ui.openUrl

/**
 * Stateless except for the collected flow. Every new ViewState emission recomposes it, so the
 * early returns below are checked again on each state change.
 */
@Composable
internal fun BasketItemScreen(
    viewState: StateFlow<ViewState>,
    postViewAction: (ViewAction) -> Unit,
) {
    val context = LocalContext.current
    // collectAsState starts from the StateFlow's current value, so the first composition already
    // has a state to read.
    val latestViewState: ViewState by viewState.collectAsState()

    // Nothing is shown until the item, its product and its original price are available.
    val basketItem = latestViewState.basketItem ?: return
    val basketItemProduct = basketItem.product ?: return
    // The original price must be present because the header takes a non-null Price. The discount
    // price is passed on as nullable.
    val originalPrice: Price = basketItemProduct.originalPrice ?: return

    BasketItemDetails(
        postViewAction = postViewAction,
        productName = basketItemProduct.name,
        colorAndSizeDetails = BasketMapper.productDetails(context, basketItemProduct),
        originalPrice = originalPrice,
        discountPrice = basketItemProduct.discountPrice,
        showShareOption = latestViewState.showShareOption,
        onShareClicked = { url ->
            if (url != null) {
                // A null onlineUrl makes the share tap do nothing, and no analytics event is sent.
                context.openUrl(url)
                // The event is tracked only after openUrl returns, and it carries the product
                // captured in this composition.
                AnalyticsDispatcher.track(event = ScreenEvent.ShareItem(basketItemProduct))
            }
        },
        onlineUrl = basketItemProduct.onlineUrl,
        showWishlistOption = latestViewState.showWishlistOption,
        showPauseOption = latestViewState.showPauseOption,
        isWishlistItem = latestViewState.isWishlistItem,
        paused = basketItem.paused
    )
}

@Composable
internal fun BasketItemDetails(
    postViewAction: (ViewAction) -> Unit,
    productName: String,
    colorAndSizeDetails: String,
    originalPrice: Price,
    discountPrice: Price?,
    showShareOption: Boolean,
    onShareClicked: (String?) -> Unit,
    onlineUrl: String?,
    showWishlistOption: Boolean,
    showPauseOption: Boolean,
    isWishlistItem: Boolean,
    paused: Boolean,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's close action is turned into CloseClicked. Every button here
        // reports through postViewAction, except share, which goes through onShareClicked.
        UnavailableItemDialog(
            onCloseClicked = { postViewAction(CloseClicked) },
            title = productName,
            details = colorAndSizeDetails,
            originalPrice = originalPrice,
            discountPrice = discountPrice
        )
        // A 1dp divider below the header separates it from the action rows. The divider after the
        // remove row has padding on both sides.
        Divider(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(1.dp)
        )

        // Each optional row appears only when its view-state flag is true. The order is fixed:
        // share, pause, wishlist, then remove.
        if(showShareOption) {
            IconTextButton(
                text = stringResource(id = R.string.sl_general_share_action),
                onClick = { onShareClicked(onlineUrl) },
                painter = painterResource(id = R.drawable.sl_ic_share),
                painterDescription = stringResource(id = R.string.sl_general_share_action)
            )
        }

        if(showPauseOption) {
            PauseToggleButton(
                paused = paused,
                onClick = { postViewAction(PauseClicked) }
            )
        }

        if(showWishlistOption) {
            WishlistToggleButton(
                isWishlistItem = isWishlistItem,
                onClick = { postViewAction(WishlistClicked) }
            )
        }

        // Remove has no visibility flag, so it is shown whenever the panel is shown.
        IconTextButton(
            text = stringResource(id = R.string.sl_general_remove_action),
            onClick = { postViewAction(RemoveClicked) },
            painter = painterResource(id = R.drawable.sl_ic_delete_enabled),
            painterDescription = stringResource(id = R.string.sl_general_remove_action)
        )

        Divider(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .height(1.dp)
        )
    }
}

@Composable
fun IconTextButton(
    text: String,
    onClick: () -> Unit,
    painter: Painter,
    painterDescription: String,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the touch target covers the padded area and not just the
    // text and icon.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take the remaining width, which pushes the icon to the
        // trailing edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = BannerTheme.LocalSlTypography.current.pSmall
        )
        // The icon is tinted with textPrimary whatever colours the drawable carries.
        Icon(
            painter = painter,
            contentDescription = painterDescription,
            modifier = Modifier.padding(8.dp),
            tint = BannerTheme.LocalSlColors.current.textPrimary
        )
    }
}

/**
 * Lays out a header row: a weighted column with title, details and PriceRow, followed by a close
 * IconButton. The close button's content comes from DialogComposables.
 */
@Composable
fun UnavailableItemDialog(
    onCloseClicked: () -> Unit,
    title: String,
    details: String,
    originalPrice: Price,
    discountPrice: Price?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column takes all width not used by the close button. It is padded only at the start
        // and top, so the close button sits flush to the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp, top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = BannerTheme.LocalSlTypography.current.productTitleMedium
            )
            Text(
                text = details,
                color = BannerTheme.LocalSlColors.current.textPrimary,
                modifier = Modifier.padding(bottom = 8.dp),
                style = BannerTheme.LocalSlTypography.current.pExtraSmall
            )
            PriceRow(
                originalPrice = originalPrice,
                discountPrice = discountPrice,
                style = BannerTheme.LocalSlTypography.current.productPriceSmall
            )
        }
        // The 8dp padding is applied before clip, so the rounded clip applies to the button's
        // bounds inside that padding.
        IconButton(
            onClick = onCloseClicked,
            content = DialogComposables.closeIconContent,
            modifier = Modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(25.dp))
        )
    }
}

@Composable
fun PauseToggleButton(
    paused: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The label describes the action a tap will perform. A paused item offers unpause with the
    // resume icon; an active item offers pause. The same string is used as the icon description.
    val (text, painter, description) = if (paused) {
        Triple(
            stringResource(id = R.string.sl_general_unpause_action),
            painterResource(id = R.drawable.sl_ic_item_resume),
            stringResource(id = R.string.sl_general_unpause_action),
        )
    } else {
        Triple(
            stringResource(id = R.string.sl_general_pause_action),
            painterResource(id = R.drawable.sl_ic_item_pause),
            stringResource(id = R.string.sl_general_pause_action),
        )
    }

    // The caller's modifier goes to IconTextButton, so the toggle lays out like any other action
    // row.
    IconTextButton(
        text = text,
        onClick = onClick,
        painter = painter,
        painterDescription = description,
        modifier = modifier,
    )
}

@Composable
fun WishlistToggleButton(
    isWishlistItem: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // An item already in the wishlist shows the filled heart with the remove-from-favorites label.
    // Otherwise the outline icon and the add label are shown.
    val (text, painter, description) = if (isWishlistItem) {
        Triple(
            stringResource(id = R.string.sl_general_removeFromFavorites_action),
            painterResource(id = R.drawable.sl_wishlist_filled),
            stringResource(id = R.string.sl_general_removeFromFavorites_action)
        )
    } else {
        Triple(
            stringResource(id = R.string.sl_general_addToFavorites_action),
            painterResource(id = R.drawable.sl_wishlist),
            stringResource(id = R.string.sl_general_addToFavorites_action)
        )
    }

    // The tap only reports the click. Updating isWishlistItem is left to whoever handles
    // WishlistClicked.
    IconTextButton(
        text = text,
        onClick = onClick,
        painter = painter,
        painterDescription = description,
        modifier = modifier,
    )
}
