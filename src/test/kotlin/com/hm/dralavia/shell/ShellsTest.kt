package com.hm.dralavia.shell

import android.content.pm.ApplicationInfo
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.config.SlSession
import app.datastore.storeDataStore
import app.datastore.userDataStore
import app.storeconfig.StoreId
import app.storeconfig.UserToken
import app.repository.Result
import app.repository.SetUserBlock
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.ProductCategory
import discover.DiscoverToCategories
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import com.hm.dralavia.menu.velnoRo.MainVelnoRoFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Robo
import testing.StubBackend

/** The shells the start chooses, with their inner tab NavHost, badges and scan button. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShellsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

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

    private fun innerNav(activity: MainActivity) =
        (AppStart.top(activity)!!.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    /**
     * A staff user (capability VelnoRo) whose basket in SE0101 can be transferred, with one item in it:
     * saved by the app's own repositories before the launch.
     */
    private fun staffWithTransferableBasket() = runBlocking {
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
        assertTrue(SlSession.isSessionActive)
        val shell = AppStart.top(activity) as MainVelnoRoFragment
        Robo.waitUntil(message = "the discover tab") { innerNav(activity).currentDestination?.id == R.id.discoverFragment }

        val bottomNav = shell.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        assertEquals(R.id.discoverNavGraph, bottomNav.selectedItemId)
        Robo.waitUntil(message = "the basket badge") { bottomNav.getBadge(R.id.basketNavGraph)?.isVisible == true }
        assertEquals(1, bottomNav.getBadge(R.id.basketNavGraph)!!.number)

        AppStart.click(shell.requireView().findViewById<View>(R.id.bottomNavScanButton)!!)
        AppStart.waitForDestination(activity, R.id.scannerFragment)
    }

    @Test
    fun installedShellSwitchesTabsOnItsOwnNavHostAndReselectGoesBackToTheTabRoot() {
        returning("tok-anna", "SE0101")
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainFragment)
        Robo.waitUntil(message = "the explore tab") { innerNav(activity).currentDestination?.id == R.id.exploreFragment }
        val bottomNav = AppStart.top(activity)!!.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        // Anna's wishlist from the backend counts on its tab.
        Robo.waitUntil(message = "the wishlist badge") { bottomNav.getBadge(R.id.wishlistNavGraph)?.isVisible == true }

        AppStart.click(bottomNav.findViewById(R.id.discoverNavGraph)!!)
        Robo.waitUntil(message = "the discover tab") { innerNav(activity).currentDestination?.id == R.id.discoverFragment }
        innerNav(activity).navigate(DiscoverToCategories(ProductCategory("Dresses", "ladies_dresses", emptyList())))
        Robo.waitUntil(message = "a category in the tab") { innerNav(activity).currentDestination?.id == R.id.discoverCategoriesFragment }
        AppStart.click(bottomNav.findViewById(R.id.discoverNavGraph)!!)
        Robo.waitUntil(message = "the discover tab's root") { innerNav(activity).currentDestination?.id == R.id.discoverFragment }
        AppStart.click(bottomNav.findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket tab") { innerNav(activity).currentDestination?.id == R.id.basketFragment }
        assertEquals(R.id.mainFragment, activity.getNavigator().currentDestination?.id)
    }

    @Test
    fun instantAppGetsTheInstantShell() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.privateFlags =
            ApplicationInfo.PRIVATE_FLAG_INSTANT
        returning("tok-anna", "SE0101")
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainInstantFragment)
        val bottomNav = AppStart.top(activity)!!.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!
        assertEquals(listOf(R.id.exploreNavGraph, R.id.basketNavGraph), (0 until bottomNav.menu.size()).map { bottomNav.menu.getItem(it).itemId })
        AppStart.click(bottomNav.findViewById(R.id.basketNavGraph)!!)
        Robo.waitUntil(message = "the basket tab") { innerNav(activity).currentDestination?.id == R.id.basketFragment }
    }
}
