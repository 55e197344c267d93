/*
 * Boots the app with no reachable backend and checks its navigation. The launched activity's
 * NavController must hold nav_main as its graph. Each listed XML graph must inflate through that
 * controller's inflater with the expected id and a start destination that exists in it. The
 * backend property is set once before the class runs and cleared after it.
 */
package com.hm.dralavia

import androidx.navigation.NavGraph
import com.hm.checkout.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testing.StubBackend

/** Every nav graph the code navigates in loads through the app's own NavController. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NavGraphsTest {

    companion object {
        /** Nothing listens there; set before the test's Application reads it. */
        @BeforeClass
        @JvmStatic
        fun noBackend() {
            System.setProperty(StubBackend.PROPERTY, "http://127.0.0.1:1/")
        }

        @AfterClass
        @JvmStatic
        fun clearBackend() {
            // Cleared so later test classes in the same JVM read their own backend address.
            System.clearProperty(StubBackend.PROPERTY)
        }
    }

    @Test
    fun everyGraphInflates() {
        val activity = testing.AppStart.launch()
        val navController = activity.getNavigator()
        assertEquals(R.id.nav_main, navController.graph.id)
        val graphs = mapOf(
            R.xml.nav_main to R.id.nav_main,
            R.xml.scanner_nav_graph to R.id.scannerNavGraph,
            R.xml.user_profile_nav_graph to R.id.userProfileNavGraph,
            R.xml.nav_tabs_main to R.id.nav_tabs_main,
            R.xml.nav_tabs_instant to R.id.nav_tabs_instant,
            R.xml.nav_tabs_velno_ro to R.id.nav_tabs_velno_ro,
            R.xml.explore_nav_graph to R.id.exploreNavGraph,
            R.xml.discover_nav_graph to R.id.discoverNavGraph,
            R.xml.wishlist_nav_graph to R.id.wishlistNavGraph,
            R.xml.basket_nav_graph to R.id.basketNavGraph,
            R.xml.checkout_nav_graph to R.id.checkoutNavGraph,
            R.xml.product_details_nav_graph to R.id.productDetailsNavGraph,
        )
        for ((resource, id) in graphs) {
            // A graph that fails to inflate throws here and fails the test.
            val graph: NavGraph = navController.navInflater.inflate(resource)
            assertEquals(id, graph.id)
            // findNode returns null when the start destination id names no node in the graph,
            // which assertNotNull catches.
            assertNotNull(graph.findNode(graph.startDestinationId))
        }
    }
}
