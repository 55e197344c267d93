/*
 * Checks which shell the start picks from saved state: the installed shell for a returning user,
 * the personal-shopper shell for staff with a transferable basket, and the instant shell when the
 * package is flagged instant. It also checks each shell's inner tab NavHost, bottom bar badges and
 * scan button. Saved state is set up before launch by writing the app's DataStores directly, or by
 * calling the app's own repositories for the staff case. eachShell sets up and launches all three
 * shells in turn within one test, so its checks run against each of them. The stub is shared by
 * the class, and every test or pass starts from freshInstall.
 */
package com.hm.dralavia.shell

import android.content.pm.ApplicationInfo
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.basket.BasketToBasketProductDetails
import app.config.SlSession
import app.datastore.storeDataStore
import app.datastore.userDataStore
import app.storeconfig.StoreId
import app.storeconfig.UserToken
import app.repository.Result
import app.repository.SetUserBlock
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import discover.DiscoverToCategories
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import com.hm.dralavia.menu.velnoRo.MainVelnoRoFragment
import kotlinx.coroutines.runBlocking
import model.FulfilmentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Robo
import testing.Screen
import testing.StubBackend

/** The shells the start chooses, with their inner tab NavHost, badges and scan button. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellsTest {

    /**
     * JUnit starts the stub once for the class and stops it after the last test, so users, baskets
     * and wishlists are shared by every test.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

    @Before
    fun freshInstall() {
        AppStart.forgetSavedUserAndStore()
        SlSession.isSessionActive = false
    }

    /** A returning user: [token] and [storeId] saved by an earlier run. */
    private fun returning(token: String, storeId: String) = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.userDataStore.updateData { UserToken.newBuilder().setUserToken(token).build() }
        app.storeDataStore.updateData { StoreId.newBuilder().setStoreId(storeId).build() }
    }

    /**
     * Sets the instant private flag on the app's own package info in Robolectric's package
     * manager, so the next launch sees an instant app.
     */
    private fun asInstantApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.privateFlags =
            ApplicationInfo.PRIVATE_FLAG_INSTANT
    }

    /** Launches each shell in turn (installed, personal shopper, instant) and runs [check] on it. */
    private fun eachShell(check: (MainActivity, Fragment) -> Unit) {
        // Each pass wipes saved state again, because the three shells need different setups: a
        // returning user, staff state, or the instant flag with a returning user.
        for (shell in listOf(R.id.mainFragment, R.id.mainVelnoRoFragment, R.id.mainInstantFragment)) {
            freshInstall()
            when (shell) {
                R.id.mainFragment -> returning("tok-anna", "SE0101")
                R.id.mainVelnoRoFragment -> staffWithTransferableBasket()
                else -> {
                    asInstantApp()
                    returning("tok-anna", "SE0101")
                }
            }
            val activity = AppStart.launch()
            // The check runs on the top fragment only after the activity has reached that pass's
            // shell.
            AppStart.waitForDestination(activity, shell)
            check(activity, AppStart.top(activity)!!)
        }
    }

    /**
     * The tab NavController lives in the shell fragment's child NavHost at navHostContainer,
     * separate from the activity's navigator.
     */
    private fun innerNav(activity: MainActivity) =
        (AppStart.top(activity)!!.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    /**
     * A staff user (capability VelnoRo) whose basket in SE0101 can be transferred, with one item in it:
     * saved by the app's own repositories before the launch.
     */
    private fun staffWithTransferableBasket() = runBlocking {
        // In order: sign in the staff token, select SE0101 (first throws if the stub lacks it),
        // create a transferable basket, add one resolved item, then resetBasket; the
        // Result.Success casts fail on any failed step.
        val repositories = SlSession.getRepositoryProvider()
        SetUserBlock(repositories.userRepository(), "tok-staff")()
        val store = (repositories.storeRepository().getAllStores() as Result.Success).value.first { it.id == "SE0101" }
        repositories.storeRepository().refreshStore(store)
        repositories.basketRepository().createBasket(isTransferable = true)
        val product = (repositories.scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("7391234567890")) as Result.Success).value
        repositories.basketRepository().addItem(product)
        repositories.basketRepository().resetBasket()
    }

    @Test
    fun personalShopperGetsTheDiscoverShellWithBasketBadgeAndScanButton() {
        staffWithTransferableBasket()
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainVelnoRoFragment)
        // Launching as staff must set the session flag that freshInstall cleared.
        assertTrue(SlSession.isSessionActive)
        val shell = AppStart.top(activity) as MainVelnoRoFragment
        Robo.waitUntil(message = "the discover tab") { innerNav(activity).currentDestination?.id == R.id.discoverFragment }

        val bottomNav = shell.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        assertEquals(R.id.discoverNavGraph, bottomNav.selectedItemId)
        Robo.waitUntil(message = "the basket badge") { bottomNav.getBadge(R.id.basketNavGraph)?.isVisible == true }
        // The basket badge must count the one item added in setup.
        assertEquals(1, bottomNav.getBadge(R.id.basketNavGraph)!!.number)

        AppStart.click(shell.requireView().findViewById<View>(R.id.bottomNavScanButton)!!)
        AppStart.waitForDestination(activity, R.id.scannerFragment)
    }

    @Test
    fun installedShellSwitchesTabsOnItsOwnNavHostAndReselectGoesBackToTheTabRoot() {
        returning("tok-anna", "SE0101")
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainFragment)
        // The installed shell opens on the explore tab.
        Robo.waitUntil(message = "the explore tab") { innerNav(activity).currentDestination?.id == R.id.exploreFragment }
        val bottomNav = AppStart.top(activity)!!.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        // Anna's wishlist from the backend counts on its tab.
        Robo.waitUntil(message = "the wishlist badge") { bottomNav.getBadge(R.id.wishlistNavGraph)?.isVisible == true }

        AppStart.click(bottomNav.findViewById(R.id.discoverNavGraph)!!)
        Robo.waitUntil(message = "the discover tab") { innerNav(activity).currentDestination?.id == R.id.discoverFragment }
        // Opens a category inside the discover tab; reselecting the discover item must then return
        // the tab to its root, and the basket item switches tabs.
        innerNav(activity).navigate(DiscoverToCategories(ProductCategory("Dresses", "ladies_dresses", emptyList())))
        Robo.waitUntil(message = "a category in the tab") { innerNav(activity).currentDestination?.id == R.id.discoverCategoriesFragment }
        AppStart.click(bottomNav.findViewById(R.id.discoverNavGraph)!!)
        Robo.waitUntil(message = "the discover tab's root") { innerNav(activity).currentDestination?.id == R.id.discoverFragment }
        AppStart.click(bottomNav.findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket tab") { innerNav(activity).currentDestination?.id == R.id.basketFragment }
        // All of this happens on the inner NavHost, so the activity's navigator stays on
        // mainFragment.
        assertEquals(R.id.mainFragment, activity.getNavigator().currentDestination?.id)
    }

    @Test
    fun instantAppGetsTheInstantShell() {
        asInstantApp()
        returning("tok-anna", "SE0101")
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainInstantFragment)
        val bottomNav = AppStart.top(activity)!!.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        // The instant bar holds exactly three items, in this order: explore, the scan item,
        // basket.
        assertEquals(listOf(R.id.exploreNavGraph, R.id.bottomNavScanItem, R.id.basketNavGraph), (0 until bottomNav.menu.size()).map { bottomNav.menu.getItem(it).itemId })
        AppStart.click(bottomNav.findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket tab") { innerNav(activity).currentDestination?.id == R.id.basketFragment }
    }

    /** A finger on the scan button (drawn over the bar's free middle item) opens the scanner. */
    @Test
    fun scanButtonTakesItsTapInEachShell() = eachShell { activity, shell ->
        AppStart.tap(shell.requireView().findViewById(R.id.bottomNavScanButton)!!)
        // The scanner is reached on the activity's navigator, in each of the three shells.
        AppStart.waitForDestination(activity, R.id.scannerFragment)
    }

    /** Every tab shows its label and has an icon of its own. */
    @Test
    fun tabsCanBeToldApart() = eachShell { _, shell ->
        val bottomNav = shell.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        // Each menu title must appear as shown text, in menu order.
        val items = (0 until bottomNav.menu.size()).map { bottomNav.menu.getItem(it) }
        assertEquals(items.map { it.title.toString() }, Screen.texts(bottomNav))
        // Icons are compared by constantState, and a null icon is dropped; e.g. three enabled
        // items with three distinct states pass, while two sharing a drawable give 2 and fail.
        val icons = items.mapNotNull { it.icon?.constantState }
        assertEquals(items.count { it.isEnabled }, icons.distinct().size)
    }

    /** System Back on product details opened in a tab pops the tab's own stack, as the details' close button does. */
    @Test
    fun backOnProductDetailsInATabReturnsToTheTab() = eachShell { activity, shell ->
        val shellDestination = activity.getNavigator().currentDestination?.id
        // The shell destination is read before any tab move; after Back it must be unchanged, so
        // Back popped only the tab's stack.
        AppStart.click(shell.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!.findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket tab") { innerNav(activity).currentDestination?.id == R.id.basketFragment }
        // Resolves the item through the scanner repository, then opens its in-store details on the
        // tab's own NavHost.
        val product = runBlocking { SlSession.getRepositoryProvider().scannerRepository().resolveBarcode(ProcessedBarcode.Ean13("7391234567890")) }
        innerNav(activity).navigate(BasketToBasketProductDetails(ProductDetailsNavArgs((product as Result.Success).value, mode = FulfilmentType.InStore)))
        Robo.waitUntil(message = "the details in the tab") { innerNav(activity).currentDestination?.id == R.id.productDetailsFragment }
        // System Back through the dispatcher must pop the details and return to the basket tab.
        activity.onBackPressedDispatcher.onBackPressed()
        Robo.waitUntil(message = "back on the basket tab") { innerNav(activity).currentDestination?.id == R.id.basketFragment }
        assertEquals(shellDestination, activity.getNavigator().currentDestination?.id)
    }
}
