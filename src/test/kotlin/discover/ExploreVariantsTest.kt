/*
 * Both tests drive an explore screen through the shared test base in the same way: start the
 * shell, wait with Robo.waitUntil for the expected fragment and its view, then click entries and
 * check either the navigation destination or the intent Robolectric recorded. The static variant
 * is reached by navigating the tab controller from the default explore destination. The instant
 * variant needs the package flagged as an instant app before start(), and the flag is cleared in
 * finally so the change stays inside that one test. Views are fetched again after each pop,
 * because the view read before the pop may no longer be the one shown.
 */
package discover

import android.content.pm.ApplicationInfo
import androidx.compose.ui.platform.ComposeView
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
 * instant app's explore screen (store row, scan banner, download section, menu items) in the instant shell.
 */
class ExploreVariantsTest : DiscoverTestBase() {

    @Test
    fun staticExploreStoreRowScanAndProfile() {
        val tabs = start()
        Robo.waitUntil(message = "explore") { tabs.currentDestination?.id == R.id.exploreFragment }
        // Navigating from the explore destination puts the static screen on top of the tab's back
        // stack, so popping the store picker later returns here.
        tabs.navigate(R.id.staticExploreFragment)
        Robo.waitUntil(message = "static explore") { tabTop(tabs) is StaticExploreFragment && tabTop(tabs)?.view != null }
        val view = tabTop(tabs)!!.requireView()
        // The row is found by id and its texts are polled, since the store's name may fill in
        // after the view first appears.
        Robo.waitUntil(message = "the store row") { textsIn(view.findViewById(R.id.exploreStoreDetails)!!).any { it.startsWith("Stockholm Drottninggatan") } }

        view.findViewById<android.view.View>(R.id.dorvaTiaScanButton)!!.performClick()
        Robo.waitUntil(message = "the store picker") { tabs.currentDestination?.id == R.id.exploreBralaVex }
        tabs.popBackStack()
        // The wait also requires a view, because the next line calls requireView, which throws
        // while the fragment has none.
        Robo.waitUntil(message = "static explore again") { tabs.currentDestination?.id == R.id.staticExploreFragment && tabTop(tabs)?.view != null }
        tabTop(tabs)!!.requireView().findViewById<android.view.View>(R.id.profileButton)!!.performClick()
        // Only the parent graph is checked, so whichever destination userProfileNavGraph starts on
        // passes.
        Robo.waitUntil(message = "the profile") { tabs.currentDestination?.parent?.id == R.id.userProfileNavGraph }
    }

    /**
     * The h1200dp qualifier gives a screen 1200dp tall, room for the store row, banner, download
     * section and menu items that the texts check expects to find.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun instantShellExploreStoreRowScanBannerDownloadAndMenu() {
        // The instant app: the package is an instant app; the host configures the explore screen at start.
        val application = RuntimeEnvironment.getApplication()
        // Editing the record the shadow package manager itself serves changes what the app reads
        // afterwards.
        val info = shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).applicationInfo!!
        // The field is looked up once by reflection and used both to set the bit and to clear it
        // again.
        val privateFlags = ApplicationInfo::class.java.getField("privateFlags")
        // OR sets this one bit and leaves every other private flag as it was; the finally block
        // clears it with AND of its inverse.
        privateFlags.setInt(info, privateFlags.getInt(info) or (1 shl 7))
        try {
            // Passing the instant shell's id makes start() build its tabs from that shell instead
            // of the default one.
            val tabs = start(shell = R.id.mainInstantFragment)
            Robo.waitUntil(message = "the instant explore") { tabTop(tabs) is DorvaTiaFragment && tabTop(tabs)?.view != null }
            fun screen() = tabTop(tabs)!!.requireView() as ComposeView
            Robo.waitUntil(message = "the store row") { screen().texts().any { it.startsWith("Stockholm Drottninggatan") } }
            // The scan banner, the download section and the profile's links as the menu.
            val shown = listOf(R.string.sl_dorvaTia_scan_label, R.string.sl_dorvaTia_becomeMember_label,
                R.string.sl_profileMenu_termsAndConditions_action, R.string.sl_profileMenu_licences_action).map(activity::getString)
            // The texts themselves are the failure message, so a failing run shows what the screen
            // held.
            assertTrue(screen().texts().toString(), screen().texts().containsAll(shown))

            screen().click(activity.getString(R.string.sl_profileMenu_termsAndConditions_action))
            // nextStartedActivity takes intents from Robolectric's queue one at a time, so each
            // check consumes exactly the intent its click started.
            assertEquals("https://dralavia.example/se/terms", shadowOf(activity).nextStartedActivity.dataString)
            // The download section's badge opens the app's install in the store.
            screen().click(activity.getString(R.string.sl_profileMenu_installApp_action))
            // The install intent's data is a market URI built from this package's own name.
            assertEquals("market://details?id=" + application.packageName, shadowOf(activity).nextStartedActivity.dataString)
            // prefix = true matches the row by the start of its text, since the row holds more
            // than the store's name.
            screen().click("Stockholm Drottninggatan", prefix = true)
            Robo.waitUntil(message = "the store picker") { tabs.currentDestination?.id == R.id.exploreBralaVex }
            tabs.popBackStack()
            Robo.waitUntil(message = "the instant explore again") { tabTop(tabs) is DorvaTiaFragment && tabTop(tabs)?.view != null }

            // The scan banner's button is the host's scanner.
            (tabTop(tabs) as DorvaTiaFragment).viewModel.postViewAction(app.explore.ShowDealsAction)
            Robo.waitUntil(message = "the scanner") { destination() == R.id.scannerFragment }
            assertEquals(R.id.scannerFragment, destination())
        } finally {
            // Clearing in finally restores the flags even when an assertion above fails.
            privateFlags.setInt(info, privateFlags.getInt(info) and (1 shl 7).inv())
        }
    }
}
