/*
 * Builds the explore screen as one scrolling Compose list from an explore view state.
 * ContentScreenFromFlow collects the state flow and hands each value to ContentScreen.
 * ContentScreen lays out a logo, an optional pinned store row and, when a configuration is
 * present, a scan panel, an optional download section, menu rows and a footer. Every tap is turned
 * into an ExploreAction and passed to the caller's postViewAction. The only other way out is
 * saveLazyListState, which the scanner tap calls before posting its action.
 */
package app.dorvatia.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.hm.checkout.R
import kotlinx.coroutines.flow.StateFlow
import app.config.InstantAppExploreSection as DownloadConfig
import androidx.compose.ui.res.colorResource
import app.config.ExploreItem
import app.explore.ActionViewAction
import app.explore.ExploreAction
import app.explore.ViewState as ExploreViewState
import app.explore.MapAction
import app.explore.ShowDealsAction
import app.explore.StoreListAction
import app.explore.StoreState
import bralavex.StoreDetails
import theme.LocalSlColors
import theme.LocalSlTypography

/**
 * Each new value emitted by the flow recomposes ContentScreen with the latest state. The modifier
 * is passed last here, matching ContentScreen's parameter order.
 */
@Composable
internal fun ContentScreenFromFlow(
    viewState: StateFlow<ExploreViewState>,
    postViewAction: (ExploreAction) -> Unit,
    modifier: Modifier = Modifier,
    saveLazyListState: (LazyListState) -> Unit
) {
    val currentState by viewState.collectAsState()
    ContentScreen(currentState, postViewAction, saveLazyListState, modifier)
}

/**
 * When state.config is null, the list holds only the logo and, if a store is available, the store
 * row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ContentScreen(
    state: ExploreViewState,
    postViewAction: (ExploreAction) -> Unit,
    saveLazyListState: (LazyListState) -> Unit,
    modifier: Modifier = Modifier
) {
    // A list state saved earlier is reused so the scroll position survives returning to this screen.
    val savedListState = state.lazyListState
    // remember has no key, so after the first composition the saved instance stays in use. A
    // different lazyListState arriving in a later state does not replace it.
    val listState = if (savedListState == null) {
        rememberLazyListState()
    } else {
        remember { savedListState }
    }

    LazyColumn(
        modifier = modifier
            .composed {
                // Keeps the list clear of the status bar.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .fillMaxWidth(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            HeaderLogo(state.logotypeResource)
        }

        // A NoStore state adds no list entry, so the configuration items follow the logo directly.
        when (val storeState = state.storeState) {
            is StoreState.Available -> {
                // The stickyHeader call is the reason for the ExperimentalFoundationApi opt-in. It
                // keeps the store row pinned to the top once the list scrolls past it, and a tap
                // on the row posts StoreListAction.
                stickyHeader {
                    StoreRow(
                        storeRegion = storeState.storeRegion,
                        storeName = storeState.storeName,
                        subtitle = storeState.storeOpeningHours,
                        onClick = { postViewAction(StoreListAction) }
                    )
                }
            }

            is StoreState.NoStore -> Unit
        }

        val configuration = state.config
        if (configuration != null) {
            // The scan panel is the only entry that stores the list state before posting its
            // action. The store, download and menu taps post their actions without saving the
            // scroll position.
            item {
                LabeledInfoRow(
                    iconRes = configuration.scanSection.backgroundImage,
                    onScannerClicked = {
                        saveLazyListState(listState)
                        postViewAction(ShowDealsAction)
                    },
                    labelText = stringResource(R.string.sl_dorvaTia_scan_label),
                    bodyText = stringResource(R.string.sl_dorvaTia_scan_text)
                )
            }

            // This entry is added only when the configuration has a download section. A null
            // section leaves no gap in the list.
            configuration.downloadSection?.let { download ->
                item {
                    DownloadSection(
                        downloadConfig = download,
                        onDownloadClicked = { postViewAction(MapAction) }
                    )
                }
            }

            // Each menu item becomes its own list entry, including placeholders, which render
            // nothing. postViewAction fits MenuItemRow's onClick type because ActionViewAction is
            // accepted wherever an ExploreAction is.
            configuration.menuItems?.let { menuItems ->
                items(menuItems) { menuItem ->
                    MenuItemRow(menuItem = menuItem, onClick = postViewAction)
                }
            }

            // The footer text always comes from the string resource.
            item(content = ItemComposables)
        }
    }
}

/**
 * A null resource draws nothing at all, so the list entry takes up no height. When an image is
 * shown, it is at least 48dp tall and has no content description.
 */
@Composable
fun HeaderLogo(
    iconRes: Int?,
    modifier: Modifier = Modifier
) {
    if (iconRes != null) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier.heightIn(min = 48.dp)
        )
    }
}

/**
 * The surface background is painted behind the row and the vertical padding. This matters because,
 * as a sticky header, the row is drawn over list items scrolling beneath it. The opening-hours
 * subtitle is passed to StoreDetails as its distance argument.
 */
@Composable
fun StoreRow(
    modifier: Modifier = Modifier,
    storeRegion: String,
    storeName: String,
    subtitle: String?,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .background(LocalSlColors.current.surface)
            .padding(vertical = 8.dp)
    ) {
        StoreDetails(
            storeName,
            true,
            city = storeRegion,
            distance = subtitle,
            onClick = onClick
        )
    }
}

/**
 * Draws centred 9sp text across the full width, with 40dp of horizontal padding and the sl_margin
 * dimension above and below.
 */
@Composable
fun LegalFooter(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = R.string.sl_instant_app_legal_footer),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp, vertical = dimensionResource(id = R.dimen.sl_margin)),
        fontSize = 9.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Both colours are optional, and a missing one leaves that element without a background.
 */
@Composable
fun DownloadSection(
    downloadConfig: DownloadConfig,
    onDownloadClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The section background is applied before the 40dp horizontal padding, so it spans the full
    // width. The label background is applied after the 28dp top padding, so it covers only the
    // text and not the gap above it.
    var contentModifier = modifier.fillMaxWidth()
    var labelModifier: Modifier = Modifier.padding(top = 28.dp)

    // The configured colours are colour resources.
    downloadConfig.backgroundColor?.let {
        contentModifier = contentModifier.background(colorResource(it))
    }
    downloadConfig.titleBackgroundColor?.let {
        labelModifier = labelModifier.background(colorResource(it))
    }

    Column(
        modifier = contentModifier.padding(horizontal = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.sl_dorvaTia_becomeMember_label),
            modifier = labelModifier,
            color = LocalSlColors.current.textColor,
            textAlign = TextAlign.Center,
            style = LocalSlTypography.current.titleStyle
        )
        Text(
            text = stringResource(id = R.string.sl_dorvaTia_becomeMember_text),
            modifier = Modifier.padding(top = 20.dp),
            color = LocalSlColors.current.textColor,
            textAlign = TextAlign.Center,
            style = LocalSlTypography.current.bodyStyle
        )
        // The padding comes before clickable, so the 24dp above and below the badge does not
        // respond to taps. The badge is a plain shape, so its word is written over it.
        Box(
            modifier = Modifier
                .width(156.dp)
                .padding(vertical = 24.dp)
                .clickable { onDownloadClicked() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.google_play_badge),
                contentDescription = null
            )
            Text(text = stringResource(id = R.string.sl_profileMenu_installApp_action), color = Color.White)
        }
    }
}

/**
 * The box has a fixed height, 528dp by default. The image, drawn first, fills the box, and the
 * column drawn after it is centred on top.
 */
@Composable
fun LabeledInfoRow(
    iconRes: Int?,
    onScannerClicked: () -> Unit,
    height: Dp = 528.dp,
    labelText: String,
    bodyText: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        contentAlignment = Alignment.Center
    ) {
        iconRes?.let {
            // With Crop and TopStart alignment, the image is scaled to cover the whole box. Any
            // overflow is cut from the right and bottom edges, so the top-left corner always stays
            // visible.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.sl_margin_medium)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both texts are hard-coded white regardless of the theme, and they sit directly on
            // the background image.
            Text(
                text = labelText,
                modifier = Modifier.padding(bottom = 12.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.title
            )
            Text(
                text = bodyText,
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.sl_margin)),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = LocalSlTypography.current.body
            )
            Image(
                painter = painterResource(id = R.drawable.sl_ic_arrow_down_large),
                contentDescription = null,
                modifier = Modifier.padding(top = 40.dp)
            )
            ScannerButton(onScannerClicked)
        }
    }
}

/**
 * Applies 16dp of padding on every side, then another 20dp on top, giving 36dp above the icon.
 * Because clip comes before clickable, the press indication is drawn as a circle. Because the
 * padding comes before both, the padded margin does not respond to taps.
 */
@Composable
fun ScannerButton(
    onScannerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = R.drawable.sl_ic_scanner_rounded),
        contentDescription = null,
        modifier = modifier
            .padding(16.dp)
            .padding(top = 20.dp)
            .clip(CircleShape)
            .clickable { onScannerClicked() },
    )
}

/**
 * A clickable item wraps its own onItemClicked value in an ActionViewAction. A Placeholder draws
 * nothing.
 */
@Composable
internal fun MenuItemRow(
    menuItem: ExploreItem,
    modifier: Modifier = Modifier,
    onClick: (ActionViewAction) -> Unit,
) {
    when (menuItem) {
        is ExploreItem.ClickableItem -> {
            // Here clickable comes before the padding, so the whole row, padding included, is
            // tappable. The download badge uses the opposite order.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable { onClick(ActionViewAction(menuItem.onItemClicked)) }
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text all the width the chevron does not need. This pushes
                // the chevron to the row's end edge, and a long name wraps instead of pushing the
                // chevron out.
                Text(
                    text = menuItem.name,
                    modifier = Modifier.weight(1f),
                )
                Icon(
                    painter = painterResource(id = R.drawable.sl_ic_chevron),
                    contentDescription = null,
                )
            }
        }

        ExploreItem.Placeholder -> Unit
    }
}
