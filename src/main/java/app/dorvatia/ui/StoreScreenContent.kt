/*
 * Preview composable that builds a store and an explore configuration from fixed values and
 * renders ContentScreen with them, using no-op click callbacks.
 */
package app.dorvatia.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.config.ExploreItem
import app.config.InstantAppExploreConfiguration
import app.config.InstantAppExploreSection
import app.explore.ExploreViewState
import app.explore.StoreState
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

@Preview
@Composable
fun StoreScreenContent() {
    val dummyStore = StoreState.AvailableStore("Spring street", "New York", "Open until xx:xx")
    val checkoutScanLogo = R.drawable.ic_placeholder_image
    // Both download section colours take the theme's surfacePrimary value, and the two clickable
    // menu items have empty click lambdas.
    val dummyConfig = InstantAppExploreConfiguration(
        scanSection = InstantAppExploreSection(backgroundImage = checkoutScanLogo),
        downloadSection = InstantAppExploreSection(
            titleBackgroundColor = BannerTheme.localSlColors.current.surfacePrimary.getColorValue(),
            backgroundColor = BannerTheme.localSlColors.current.surfacePrimary.getColorValue(),
        ),
        moreInfoItems = listOf(
            ExploreItem.ClickableItem("Terms and conditions") {},
            ExploreItem.ClickableItem("MenuItem2") {}
        )
    )

    // The scan logo drawable is passed again as the view state's third argument, the same value
    // used for the scan section's background.
    ContentScreen(
        state = ExploreViewState(dummyStore, dummyConfig, checkoutScanLogo),
        onClick = {},
        onActionClick = {}
    )
}
