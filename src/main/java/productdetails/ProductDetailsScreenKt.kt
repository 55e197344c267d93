/*
 * Renders a product's details as a vertically scrolling column, with a top bar drawn over it and
 * an add-to-bag button pinned to the bottom, all inside one Box. Layout callbacks write three
 * saved values. The top bar's height pads the image carousel. The top bar's close-action Y aligns
 * the wishlist and share buttons. The product info's window Y decides whether the top bar is
 * visible. Most user actions become ProductDetailsEvent values sent to postViewAction. The share
 * button instead starts a system chooser directly.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Alignment
import model.FulfilmentType
import app.ui.screen.TopBar
import ui.modifiers.topBarOverlapModifier
import ui.productdetails.ColorSelector
import ui.productdetails.ColorSwatchClickWrapper
import ui.productdetails.SizeClickWrapper
import ui.productdetails.SizeSelector
import ui.productdetails.bagButtonSurface
import ui.productdetails.showCareInstructions
import ui.productdetails.showDescription
import ui.productdetails.showProductRow
import ui.productdetails.ProductImageCarousel
import ui.productdetails.productInfo
import ui.productdetails.showFooter
import wishlist.WishlistButton
import kotlin.math.roundToInt

/**
 * The product details in store (InStore): the product is added to the bag as scanned. A resale
 * item shows the resale footer.
 */
@Composable
fun ProductDetailScreen(
    viewState: ViewState,
    postViewAction: (ProductDetailsEvent) -> Unit,
    resale: Boolean = false,
) {
    // Emits no UI at all when the view state has no product, so every later line can treat product
    // as non-null.
    val product = viewState.product ?: return
    val context = LocalContext.current
    val density = LocalDensity.current
    // Starts at Float.MAX_VALUE so the top bar stays hidden until the product info first reports a
    // real Y position.
    val scrollOffset = rememberSaveable { mutableStateOf(Float.MAX_VALUE) }
    val topBarHeight = rememberSaveable { mutableStateOf(0) }
    val topBarActionsY = rememberSaveable { mutableStateOf(0) }
    // derivedStateOf makes readers recompose only when the result flips: an offset of 12f gives
    // false, while -3f gives true once the info block has scrolled to or past the window top.
    val collapsedThreshold by remember {
        derivedStateOf { scrollOffset.value <= 0f }
    }

    Box {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Top padding is the measured top bar height converted from pixels to dp, so the first
            // image sits below the overlaid bar; it is 0 until TopBar has been laid out.
            ProductImageCarousel(
                imageUrls = viewState.imageUrls,
                imageLabels = viewState.imageUsernames,
                label = viewState.discountLabel,
                labels = viewState.tags,
                modifier = Modifier.padding(top = with(density) { topBarHeight.value.toDp() }),
            ) {
                if (viewState.showWishlist) {
                    // Keying remember on postViewAction keeps one handler instance until the
                    // callback itself changes.
                    WishlistButton(
                        modifier = topBarOverlapModifier(topBarActionsY.value),
                        isWishlisted = viewState.isWishlistItem,
                        enabled = viewState.enableWishlist,
                        onClick = remember(postViewAction) { WishlistClickHandler(postViewAction) },
                    )
                }
                // Wraps an ACTION_SEND plain-text intent holding the product's online URL in a
                // chooser; the button is disabled when that URL is null or empty.
                IconButton(
                    onClick = { context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, product.onlineUrl), null)) },
                    modifier = topBarOverlapModifier(topBarActionsY.value),
                    enabled = !product.onlineUrl.isNullOrEmpty(),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.sl_ic_share_small),
                        contentDescription = stringResource(id = R.string.sl_general_share_action),
                    )
                }
            }

            Spacer(Modifier.height(20.dp))

            // Size is passed as getSize().sizeName only when product.sizeName is non-null. On each
            // layout, this block writes its window Y into scrollOffset, which drives
            // collapsedThreshold.
            productInfo(
                name = product.name,
                categories = product.categories,
                category = product.topCategory,
                price = product.originalPrice,
                color = product.colorName,
                size = if (product.sizeName != null) product.getSize().sizeName else null,
                modifier = Modifier.onGloballyPositioned(
                    remember(scrollOffset) {
                        { it: LayoutCoordinates -> scrollOffset.value = it.positionInWindow().y }
                    }
                ),
            )

            Spacer(Modifier.height(16.dp))

            // Selectors appear only when the view state enables them, and their wrappers forward
            // each selection to postViewAction.
            if (viewState.colorSelectorVisible) {
                ColorSelector(viewState.colorsState, viewState.selectedColor, onColorSelected = ColorSwatchClickWrapper(postViewAction))
            }
            if (viewState.sizeSelectorVisible) {
                SizeSelector(viewState.sizesState, viewState.selectedSize, onSizeSelected = SizeClickWrapper(postViewAction))
            }
            showDescription(product.description)
            showCareInstructions(viewState.careInstructions)
            showProductRow(viewState.styleWith, postViewAction)

            // The footer with resaleImage is shown only when resale is true.
            if (resale) {
                showFooter(viewState.resaleImage)
            }

            // Extra space at the end lets the last content scroll clear of the bag button overlaid
            // at the bottom.
            Spacer(Modifier.height(88.dp))
        }

        // Declared after the Column so it draws over the scrolling content. The title shows only
        // once collapsedThreshold holds, and back handling is null unless showBackButton is set.
        // The bar reports its height into topBarHeight and its close action's root Y, rounded to
        // an int, into topBarActionsY.
        TopBar(
            title = product.name,
            visible = collapsedThreshold,
            onCloseClick = remember(postViewAction) { { postViewAction(CloseClicked) } },
            onBackClick = if (viewState.showBackButton) remember(postViewAction) { { postViewAction(BackClicked) } } else null,
            modifier = Modifier.onGloballyPositioned(
                remember(topBarHeight) {
                    { bar: LayoutCoordinates -> topBarHeight.value = bar.size.height }
                }
            ),
            closeModifier = Modifier.onGloballyPositioned(
                remember(topBarActionsY) {
                    { it: LayoutCoordinates -> topBarActionsY.value = it.positionInRoot().y.roundToInt() }
                }
            ),
        )
        // Aligned to the bottom centre of the Box, over the content; a click posts
        // ShoppingModeAction with FulfilmentType.InStore.
        Column(Modifier.align(Alignment.BottomCenter)) {
            bagButtonSurface(
                buttonMode = viewState.addToBagButtonState.mode,
                buttonState = viewState.addToBagButtonState.state,
                onClick = remember(postViewAction) { { postViewAction(ShoppingModeAction(FulfilmentType.InStore)) } },
            )
        }
    }
}
