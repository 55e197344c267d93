package discover

import android.content.pm.ApplicationInfo
import androidx.compose.ui.platform.ComposeView
import app.config.ExploreItem
import app.config.InstantAppExploreConfiguration
import app.config.InstantAppExploreSection
import app.config.SlSession
import com.dralavia.sdk.ui.explore.DorvaTiaFragment
import com.dralavia.sdk.ui.explore.StaticExploreFragment
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.Robo

/**
 * discover-6, -7: the static explore screen (store row, scan button, profile button) and the
 * instant app's explore screen (store row, scan banner, menu items) in the instant shell.
 */
class ExploreVariantsTest : DiscoverTestBase() {

    @Test
    fun staticExploreStoreRowScanAndProfile() {
        val tabs = start()
        Robo.waitUntil(message = "explore") { tabs.currentDestination?.id == R.id.exploreFragment }
        tabs.navigate(R.id.staticExploreFragment)
        Robo.waitUntil(message = "static explore") { tabTop(tabs) is StaticExploreFragment && tabTop(tabs)?.view != null }
        val view = tabTop(tabs)!!.requireView()
        Robo.waitUntil(message = "the store row") { textsIn(view.findViewById(R.id.exploreStoreDetails)!!).any { it.startsWith("Stockholm Drottninggatan") } }

        view.findViewById<android.view.View>(R.id.dorvaTiaScanButton)!!.performClick()
        Robo.waitUntil(message = "the store picker") { tabs.currentDestination?.id == R.id.exploreBralaVex }
        tabs.popBackStack()
        Robo.waitUntil(message = "static explore again") { tabs.currentDestination?.id == R.id.staticExploreFragment && tabTop(tabs)?.view != null }
        tabTop(tabs)!!.requireView().findViewById<android.view.View>(R.id.profileButton)!!.performClick()
        Robo.waitUntil(message = "the profile") { tabs.currentDestination?.parent?.id == R.id.userProfileNavGraph }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun instantShellExploreStoreRowScanBannerAndMenu() {
        // The instant app: the package is an instant app, and the host configures the explore screen.
        val application = RuntimeEnvironment.getApplication()
        val info = shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).applicationInfo!!
        val privateFlags = ApplicationInfo::class.java.getField("privateFlags")
        privateFlags.setInt(info, privateFlags.getInt(info) or (1 shl 7))
        var menuTapped = false
        SlSession.state.basketState = InstantAppExploreConfiguration(
            scanSection = InstantAppExploreSection(),
            downloadSection = InstantAppExploreSection(),
            menuItems = listOf(ExploreItem.ClickableItem("Terms") { menuTapped = true }),
        )
        try {
            val tabs = start(shell = R.id.mainInstantFragment)
            Robo.waitUntil(message = "the instant explore") { tabTop(tabs) is DorvaTiaFragment && tabTop(tabs)?.view != null }
            fun screen() = tabTop(tabs)!!.requireView() as ComposeView
            Robo.waitUntil(message = "the store row") { screen().texts().any { it.startsWith("Stockholm Drottninggatan") } }
            assertTrue(screen().texts().toString(), screen().texts().containsAll(listOf(activity.getString(R.string.sl_dorvaTia_scan_label), "Terms")))

            screen().click("Terms")
            assertTrue(menuTapped)
            screen().click("Stockholm Drottninggatan", prefix = true)
            Robo.waitUntil(message = "the store picker") { tabs.currentDestination?.id == R.id.exploreBralaVex }
            tabs.popBackStack()
            Robo.waitUntil(message = "the instant explore again") { tabTop(tabs) is DorvaTiaFragment && tabTop(tabs)?.view != null }

            // The scan banner's button is the host's scanner.
            (tabTop(tabs) as DorvaTiaFragment).viewModel.postViewAction(app.explore.ShowDealsAction)
            Robo.waitUntil(message = "the scanner") { destination() == R.id.scannerFragment }
            assertEquals(R.id.scannerFragment, destination())
        } finally {
            privateFlags.setInt(info, privateFlags.getInt(info) and (1 shl 7).inv())
            SlSession.state.basketState = null
        }
    }
}
