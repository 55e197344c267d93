/*
 * Drives the whole app under Robolectric with native graphics and a paused looper, so every wait
 * goes through the Robo helpers that advance the main looper. The test scans a barcode with the
 * inherited scanner helpers and presses the Compose add-to-bag button through its semantics
 * action. It then returns to the main screen and opens the basket tab. Finally it checks the
 * add_to_cart parameters and that exactly one basket screen_view was recorded.
 */
package analytics

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.config.SlSession
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat.EAN_13
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import scanner.BarcodeImages.png
import scanner.ScannerAppTest
import stubs.analytics.FirebaseAnalytics
import testing.AppStart
import testing.Robo

/** INTERNALS-1/2 from the program's start: scan, add to bag, open the basket tab; the events reach the analytics stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AnalyticsAppTest : ScannerAppTest() {

    /**
     * This is the instance the app logs to, taken from the shared application, so the test reads
     * exactly what the app recorded.
     */
    private val analyticsBackend = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun addingToTheBagAndOpeningTheBasketLogAddToCartAndBasketScreenView() {
        openScanner()
        // The scanned code and the product_id expected later differ, so the assertion checks the
        // id the app resolved, not the raw scan.
        scan(png(EAN_13 to "2008190010029"))
        AppStart.waitForDestination(activity, R.id.productDetailsFragment)
        // Cleared only after the details screen is open, so events from scanning and navigation
        // don't affect the single and count checks below.
        analyticsBackend.resetAnalyticsData()
        clickAddToBag(AppStart.top(activity) as ProductDetailsFragment)
        // Logging may happen after the click returns, so the looper is driven until the event
        // appears instead of asserting at once.
        Robo.waitUntil(message = "add_to_cart") { analyticsBackend.events.any { it.name == "add_to_cart" } }

        // With inclusive set to false, the main fragment itself stays, so its bottom navigation is
        // on screen.
        nav.popBackStack(R.id.mainFragment, false)
        Robo.idle()
        val main = AppStart.top(activity)!!
        // Setting selectedItemId goes through the same listener as a tap, which switches the
        // nested nav host to the basket graph.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.basketNavGraph
        val tabs = (main.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).childFragmentManager
        // The tab counts as ready only when a BasketFragment is the last fragment in the nested
        // host and has a view.
        Robo.waitUntil(message = "the basket tab") { (tabs.fragments.lastOrNull() as? BasketFragment)?.view != null }

        // The basket id is read from the repository, so the test doesn't depend on which id the
        // backend assigned.
        val basket = SlSession.getRepositoryProvider().basketRepository().basketState.value!!
        val added = analyticsBackend.events.single { it.name == "add_to_cart" }.params
        // The parameters are compared as one list, so a failure shows every mismatch at once; the
        // store id comes from the scanner base class.
        assertEquals(listOf("0970819001002", basket.id, "SE", currentStoreId()),
            listOf("product_id", "basket_id", "country_code", "associated_store").map { added[it] })
        // Counted rather than just found, so a duplicate basket screen_view would fail the test.
        assertEquals(1, analyticsBackend.events.count { it == FirebaseAnalytics.Event("screen_view", mapOf("screen_name" to "basket")) })
    }

    /** Clicks the product details' "Add to bag" button (a Compose node; Robolectric's frames don't draw, so draw once). */
    private fun clickAddToBag(details: ProductDetailsFragment) {
        // Looked up again on every poll, because the semantics tree changes while the screen
        // loads.
        fun button(): SemanticsNode? {
            val root = activity.window.decorView
            // Drawing once into a throwaway bitmap makes Compose lay out and build its semantics,
            // which paused frames alone don't trigger.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            val nodes = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
            // The Compose view is the first child of the description layout. The unmerged tree
            // keeps the clickable node and its text children as separate nodes.
            walk((details.binding.productDescriptionLayout.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            // Gathers text from a node and all its descendants, because a button's label sits on a
            // child, not on the clickable node.
            fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
            // Takes the first node in depth-first order that has a click action and contains the
            // label.
            return nodes.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && "Add to bag" in texts(n) }
        }
        Robo.waitUntil(message = "the Add to bag button") { button() != null }
        // Invokes the OnClick action directly instead of sending touches; the node is fetched
        // again in case the earlier one is stale.
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        Robo.idle()
    }
}
