package discover

import androidx.compose.ui.platform.ComposeView
import alneto.ViewOption
import app.config.SlSession
import com.dralavia.sdk.ui.alneTo.AlneToOptionsFragment
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.checkout.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Robo

/**
 * discover-4 / profile-11, profile-12: the shop-local (AlneTo) banner opens the options sheet, which
 * applies pick-up or delivery (postcode checked) to the store state; the "buy in store" info sheet.
 */
class AlneToOptionsTest : DiscoverTestBase() {

    private fun storeState() = SlSession.getRepositoryProvider().storeRepository().getStoreState().value

    private fun openSheet(): ComposeView {
        open(R.xml.discover_nav_graph)
        waitForDestination(R.id.discoverFragment)
        val banner = (top() as DiscoverFragment).requireView().findViewById<ComposeView>(R.id.alneToBanner)!!
        Robo.waitUntil(message = "the banner") { banner.isShown && "Shop local" in banner.texts() }
        banner.click("Shop local")
        waitForDestination(R.id.alneToOptions)
        val sheet = (top() as AlneToOptionsFragment).requireView() as ComposeView
        // The chips are enabled once the sheet has the store (pick-up and delivery both offered in SE0101).
        Robo.waitUntil(message = "the options") { "Pick up" in sheet.texts() && sheet.isEnabled("Pick up") && sheet.isEnabled("Delivery") }
        return sheet
    }

    @Test
    fun pickUpAppliedFromTheSheetShowsOnTheBannerWhichClearsIt() {
        val sheet = openSheet()
        val apply = activity.getString(R.string.sl_general_apply_action)
        // Tapping the chosen chip again clears the option: no Apply button.
        sheet.click("Pick up")
        Robo.waitUntil(message = "the pick-up store") { "Pick up at" in sheet.texts() && apply in sheet.texts() }
        sheet.click("Pick up")
        Robo.waitUntil(message = "the option cleared") { apply !in sheet.texts() }
        sheet.click("Pick up")
        Robo.waitUntil(message = "the pick-up store") { "Pick up at" in sheet.texts() }
        assertTrue(sheet.texts().any { it.startsWith("Stockholm Drottninggatan") })
        sheet.click(apply)
        waitForDestination(R.id.discoverFragment)

        val state = storeState() as ViewOption.PickUp
        assertEquals("SE0101", state.storeId)
        assertEquals("SE0101", runBlocking { SlSession.getRepositoryProvider().storeRepository().stores.first()?.id })
        val banner = (top() as DiscoverFragment).requireView().findViewById<ComposeView>(R.id.alneToBanner)!!
        Robo.waitUntil(message = "the pick-up banner") { "Pick up in store" in banner.texts() }

        // With an option chosen the banner's tap clears it.
        banner.click("Pick up in store")
        Robo.waitUntil(message = "the option cleared") { storeState() == ViewOption.None }
        Robo.waitUntil(message = "the plain banner") { "Shop local" in banner.texts() }
    }

    @Test
    fun deliveryNeedsThePostcodeThatPasses() {
        val sheet = openSheet()
        val apply = activity.getString(R.string.sl_general_apply_action)
        sheet.click("Delivery")
        Robo.waitUntil(message = "the postcode form") { "Postcode" in sheet.texts() }

        sheet.enter("12345")
        sheet.click("Check")
        Robo.waitUntil(message = "the answer") { "We deliver to you" in sheet.texts() || "12345" in sheet.texts() }
        assertFalse("We deliver to you" in sheet.texts())
        // Trying again brings the form back.
        sheet.click(activity.getString(R.string.sl_alneToModal_tryAgain_action))
        Robo.waitUntil(message = "the form again") { "Postcode" in sheet.texts() }

        sheet.enter("111 22")
        sheet.click("Check")
        Robo.waitUntil(message = "delivery available") { "We deliver to you" in sheet.texts() }
        assertTrue("111 22, Stockholm" in sheet.texts())
        // The available answer says nothing of not delivering; its link offers another postcode.
        assertFalse(activity.getString(R.string.sl_alneToModal_deliveryNotAvailable_label) in sheet.texts())
        assertTrue(activity.getString(R.string.sl_alneToModal_tryAgain_action) in sheet.texts())
        sheet.click(apply)
        waitForDestination(R.id.discoverFragment)
        val state = storeState() as ViewOption.Delivery
        assertEquals("111 22" to "Stockholm", state.postcode to state.region)
    }
}
