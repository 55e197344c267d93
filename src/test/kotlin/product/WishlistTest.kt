/*
 * Checks the wishlist from both ends: the heart on product details, and the favourites tab reached
 * through MainFragment's bottom navigation, with its row and item sheet. The wishlist getter reads
 * article numbers straight from the repository's state flow, so the waits are on repository state
 * rather than on the UI. tracked reads the article_no parameters the analytics stub recorded for
 * an event name. Analytics are reset after seeding, so only the test's own events count.
 */
package product

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.internal.ui.wishlist.dialog.PrivaDorDialog
import com.dralavia.sdk.ui.wishlist.WishlistFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.checkout.R
import com.hm.dralavia.menu.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppStart
import testing.Robo
import app.config.SlSession
import org.junit.Assert.assertFalse

/** PRODUCT-5, 12, 13: the heart on product details, the favourites tab and its item sheet, against the stub's wishlist. */
class WishlistTest : ProductTestBase() {

    /**
     * The analytics stub instance for the application, the one whose recorded events tracked
     * reads.
     */
    private val analytics = stubs.analytics.FirebaseAnalytics.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
    /**
     * One entry per recorded event of that name, in recorded order, with null where the parameter
     * is absent.
     */
    private fun tracked(event: String) = analytics.events.filter { it.name == event }.map { it.params["article_no"] }

    /**
     * Empty when the state flow holds no value yet.
     */
    private val wishlist get() = repositories.wishlistRepository().wishlistStateFlow.value?.items.orEmpty().map { it.item.articleNo }

    @Test
    fun heartOnProductDetailsAddsAndRemoves() {
        seed()
        analytics.resetAnalyticsData()
        // Fetching first makes the state flow start from the stub's stored list, which the check
        // after the removal expects to be just the dress.
        kotlinx.coroutines.runBlocking { repositories.wishlistRepository().fetchWishlist() } // as the favourites tab/badge loads it
        openScanned("2008190010029")
        clickText("Add to favourites")
        Robo.waitUntil(message = "the T-shirt on the wishlist") { "0970819001" in wishlist }
        clickText("Remove from favourites")
        // After the removal only the item that was already stored is left.
        Robo.waitUntil(message = "the T-shirt off the wishlist") { wishlist == listOf("1012345003") }
        // A second openScanned seeds again and shows the new product in place of the first, in the
        // same activity.
        openScanned("2008190020028")
        clickText("Add to favourites")
        // Two entries: the stored item plus the newly added product.
        Robo.waitUntil(message = "the second product on the wishlist") { wishlist.size == 2 }
        // Each add reaches analytics with its product (the heart's removal is a plain toggle, untracked).
        assertEquals(listOf("0970819001", wishlist.last()), tracked("add_to_wishlist"))
    }

    /** The gate: in a personal-shopper session the heart shows but is disabled. */
    @Test
    fun heartIsDisabledInASession() {
        seed()
        SlSession.isSessionActive = true
        val details = openScanned("2008190010029")
        // showWishlist is filled in only after the screen loads, so the test waits for it before
        // reading enableWishlist.
        Robo.waitUntil(message = "the heart") { details.viewModel.uiState.value.showWishlist }
        assertFalse(details.viewModel.uiState.value.enableWishlist)
    }

    @Test
    fun favouritesTabListsOpensAndRemoves() {
        seed()
        analytics.resetAnalyticsData()
        // Starts the app at its own first screen rather than through openDetails.
        launchApp()
        AppStart.waitForDestination(activity, R.id.mainFragment)
        val shell = AppStart.top(activity) as MainFragment
        // Taps the tab's item view inside the bottom navigation, as a user would.
        AppStart.click(shell.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!.findViewById<View>(R.id.wishlistNavGraph)!!)
        val tabs = shell.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        // The last fragment in the tab host's child manager is the destination being shown.
        fun top() = tabs.childFragmentManager.fragments.lastOrNull()
        Robo.waitUntil(message = "the favourites tab") { top() is WishlistFragment && top()!!.view != null }
        fun list() = top()!!.requireView().findViewById<RecyclerView>(R.id.wishlistItems)!!
        // One row, the stub's stored dress.
        Robo.waitUntil(message = "the dress row") { list().childCount == 1 }
        val row = list().getChildAt(0)
        assertEquals("Linen-blend dress", row.findViewById<android.widget.TextView>(R.id.itemTitle)!!.text.toString())

        AppStart.click(row) // the row opens the product's details
        Robo.waitUntil(message = "the dress's details") { top() is ProductDetailsFragment }
        tabs.navController.popBackStack()
        // Also waits for the list to bind its row again after the return.
        Robo.waitUntil(message = "back on the tab") { top() is WishlistFragment && top()!!.view != null && list().childCount == 1 }

        AppStart.click(list().getChildAt(0).findViewById(R.id.itemMore)!!) // the item sheet; opening it keeps the item
        Robo.waitUntil(message = "the item sheet") { top() is PrivaDorDialog && top()!!.view != null }
        val sheet = top()!!.requireView()
        assertEquals("Linen-blend dress", sheet.findViewById<android.widget.TextView>(R.id.itemTitle)!!.text.toString())
        assertEquals(listOf("1012345003"), wishlist)
        AppStart.click(sheet.findViewById(R.id.layoutFavorites)!!)
        Robo.waitUntil(message = "the dress removed") { wishlist.isEmpty() }
        // Removing the item from the sheet closes the sheet as well.
        Robo.waitUntil(message = "the sheet closed on the removal") { top() !is PrivaDorDialog }
        assertEquals(listOf("1012345003"), tracked("remove_from_wishlist"))
        val tab = tabs.childFragmentManager.fragments.filterIsInstance<WishlistFragment>().single().requireView()
        // The empty view becomes visible once the list has nothing to show.
        Robo.waitUntil(message = "the empty view") { tab.findViewById<View>(R.id.emptyView)!!.visibility == View.VISIBLE }
        assertTrue(tab.findViewById<RecyclerView>(R.id.wishlistItems)!!.childCount == 0)
    }
}
