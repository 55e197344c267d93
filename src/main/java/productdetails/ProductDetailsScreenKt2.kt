/*
 * Composes the FromStore product details screen as a scrolling column, with a top bar drawn over
 * it inside a Box. The column holds the image carousel, product info, colour and size selectors,
 * stock list, add-to-bag action, buy-at link, description, care instructions and style-with row.
 * Three saveable states link the layouts through onGloballyPositioned. The top bar's height pads
 * the carousel, and its window Y offsets the wishlist and share buttons. The product info's root Y
 * decides whether the bar shows the title. User actions go out as events through postViewAction;
 * sharing is the only action handled here, by starting an Android chooser.
 */
package productdetails

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.FulfilmentType
import app.ui.buttons.ButtonState
import buttons.SmallIconButton
import com.hm.checkout.R
import ui.productdetails.BuyAtSection
import ui.productdetails.ColorSelector
import ui.productdetails.ColorSwatchClickWrapper
import ui.productdetails.SizeClickWrapper
import ui.productdetails.SizeSelector
import ui.productdetails.sectionDivider
import ui.productdetails.showActionButton
import ui.productdetails.showCareInstructions
import ui.productdetails.showDescription
import ui.productdetails.showProductRow
import ui.productdetails.ProductImageCarousel
import ui.productdetails.productInfo
import ui.productdetails.StockListContent
import kotlin.math.roundToInt
import ui.modifiers.topBarOverlapModifier as topBarOffsetModifier
import app.ui.screen.TopBar
import wishlist.WishlistButton

/** The product details away from the store's shelves (FromStore): the product is added as browsed. */
@Composable
fun FromStoreContent(viewState: ViewState, postViewAction: (ProductDetailsEvent) -> Unit) {
    // With no product, nothing is composed, so the screen stays empty until the view state carries
    // one.
    val product = viewState.product ?: return
    val context = LocalContext.current
    val density = LocalDensity.current
    // Holds the product info's Y relative to the root. It starts at Float.MAX_VALUE, which keeps
    // showTitle false until the first layout pass writes a real position.
    val productInfoPositionY = rememberSaveable(init = MaxFloatProvider)
    // Holds the top bar's height in pixels, which stays 0 until the bar is measured. Until then
    // the carousel gets no top padding and sits under the bar.
    val topBarHeight = rememberSaveable(init = ZeroIntProvider)
    // Holds the top bar's window Y, rounded to whole pixels, which feeds the offset modifier of
    // both overlay buttons.
    val topBarPositionY = rememberSaveable(init = ImageIndexProvider)
    // The top bar shows the title once the product info has scrolled past the top edge
    val showTitle = remember { derivedStateOf { productInfoPositionY.value <= 0f } }

    val productName = product.name
    val allCategories = product.categories
    val smallestCategory = product.topCategory
    val currentPrice = product.originalPrice
    val color = product.colorName
    // A size name is looked up through getSize() only when the product has a sizeName; otherwise
    // the info row gets null.
    val size = if (product.sizeName != null) product.getSize().sizeName else null
    // All three conditions must hold. For example, sizes that are Available but with no size
    // selected keep the stock list hidden.
    val shouldShowViewStoresCta = viewState.stockEnabled && viewState.sizesState is SizesState.Available && viewState.selectedSize != null

    // The TopBar comes after the Column in this Box, so it is drawn on top of the scrolling
    // content.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The trailing lambda composes the wishlist and share buttons over the carousel,
            // shifted by the top bar's window Y.
            ProductImageCarousel(
                viewState.imageUrls,
                viewState.imageUsernames,
                viewState.discountLabel,
                viewState.tags,
                Modifier.padding(top = with(density) { topBarHeight.value.toDp() })
            ) {
                    // The wishlist button is composed only when showWishlist is true, and its
                    // click is posted as WishlistClicked.
                    if (viewState.showWishlist) {
                        WishlistButton(
                            topBarOffsetModifier(topBarPositionY.value),
                            viewState.isWishlistItem,
                            viewState.enableWishlist,
                            { postViewAction(WishlistClicked) }
                        )
                    }
                    val shareIcon = painterResource(R.drawable.sl_ic_share_small)
                    val shareLabel = stringResource(R.string.sl_general_share_action)
                    val onlineUrl = product.onlineUrl
                    // canShare is false when the URL is null or has no characters, and it is
                    // passed as the share button's last argument.
                    val canShare = !onlineUrl.isNullOrEmpty()
                    SmallIconButton(
                        topBarOffsetModifier(topBarPositionY.value),
                        shareIcon,
                        shareLabel,
                        {
                            // A plain-text send intent carries the product's online URL, and the
                            // chooser opens with no title so the user can pick the target app.
                            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, product.onlineUrl)
                            }
                            context.startActivity(Intent.createChooser(sendIntent, null))
                        },
                        canShare
                    )
            }
            Spacer(Modifier.height(20.dp))
            // Every layout pass rewrites the info's root Y. Once it is 0 or less, meaning it has
            // scrolled to or past the top edge, showTitle becomes true.
            productInfo(
                productName,
                allCategories,
                smallestCategory,
                currentPrice,
                color,
                size,
                modifier = Modifier.onGloballyPositioned { productInfoPositionY.value = it.positionInRoot().y }
            )
            Spacer(Modifier.height(16.dp))
            if (viewState.colorSelectorVisible) {
                // The wrapper turns the selector's colour and size callbacks into events sent
                // through postViewAction.
                ColorSelector(viewState.colorsState, viewState.selectedColor, onColorSelected = ColorSwatchClickWrapper(postViewAction))
            }
            if (viewState.sizeSelectorVisible) {
                SizeSelector(viewState.sizesState, viewState.selectedSize, onSizeSelected = SizeClickWrapper(postViewAction))
            }
            sectionDivider()

            if (shouldShowViewStoresCta) {
                // When no store is selected, the list holds only the nearby stores.
                val selectedStoreStock = viewState.stock.selectedStoreStock
                // The selected store is listed first: the list shows it and judges availability by it
                val allStock = (if (selectedStoreStock != null) listOf(selectedStoreStock) else emptyList()) +
                    viewState.stock.nearbyStoresStock
                StockListContent(
                    allStock,
                    viewState.stockListState,
                    viewState.showStockInAllStoresButton,
                    viewState.alneToEnabled,
                    postViewAction,
                    viewState.alneToEnabled,
                    viewState.buyOnlinePickupInStoreEnabled,
                    viewState.buyOnlineShipFromStoreEnabled,
                    viewState.alneToState
                )
            }

            // The add-to-bag action appears only when alneToEnabled is true. It is disabled for
            // online-only products, and a click posts a FromStore ShoppingModeAction.
            if (viewState.alneToEnabled) {
                showActionButton(
                    viewState.addToBagButtonState.mode,
                    if (product.isOnlineOnly) ButtonState.Disabled else ButtonState.Enabled,
                    { postViewAction(ShoppingModeAction(FulfilmentType.FromStore)) },
                    emptyList()
                )
                Spacer(Modifier.height(12.dp))
            }

            // Opening the online URL is handed to OpenOnlineUrlAction2, which is built from the
            // current context and product.
            BuyAtSection(product.onlineUrl, product.isResaleItem, OpenOnlineUrlAction2(context, product))
            showDescription(product.description)
            showCareInstructions(viewState.careInstructions)
            showProductRow(viewState.styleWith, postViewAction)
            Spacer(Modifier.height(88.dp))
        }

        // The bar's two layout callbacks feed the saveable states: its height pads the carousel,
        // and its window Y offsets the overlay buttons. Because showTitle is read here, the bar
        // recomposes when the info crosses the top. The back action is given only when
        // showBackButton is true.
        TopBar(
            product.name,
            showTitle.value,
            { postViewAction(CloseClicked) },
            if (viewState.showBackButton) {
                { postViewAction(BackClicked) }
            } else {
                // Null gives the top bar no back action.
                null
            },
            Modifier.onGloballyPositioned { topBarHeight.value = it.size.height },
            Modifier.onGloballyPositioned { topBarPositionY.value = it.positionInWindow().y.roundToInt() }
        )
    }
}
