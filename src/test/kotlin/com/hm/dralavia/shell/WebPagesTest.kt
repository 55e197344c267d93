/*
 * Drives the profile menu's two web page screens through the launched app, checking the URL each
 * loads and how its WebView client treats tapped links. A store id is written before launch, the
 * test waits for the login screen and then invokes NavigateToUserProfile directly. openFromProfile
 * clicks the menu row whose text matches a string resource, waits for the given destination and
 * returns the WebPageFragment. tap hands a built request to the client's shouldOverrideUrlLoading,
 * where true means the app took the link itself (a browser intent or closing the screen) and false
 * that the WebView loads it.
 */
package com.hm.dralavia.shell

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.TextView
import app.datastore.storeDataStore
import app.profile.nav.NavigateToUserProfile
import app.storeconfig.StoreId
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import app.webpage.WebPageFragment
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.StubBackend

/** The web pages (MintCare, PlanetPower) opened from the profile menu. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebPagesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    /**
     * Each test starts with no saved user or store, so only the store written inside the test is
     * present at launch.
     */
    @Before
    fun freshInstall() = AppStart.forgetSavedUserAndStore()

    /** The page the profile menu's entry [label] opens. */
    private fun openFromProfile(activity: MainActivity, label: Int, destination: Int): WebPageFragment {
        val menu = AppStart.top(activity)!!.requireView().findViewById<ViewGroup>(R.id.menuLayout)!!
        // Rows are the menu's direct children; a row without itemText gives null and never
        // matches, and if no row matches, first throws and fails the test.
        AppStart.click((0 until menu.childCount).map(menu::getChildAt).first { it.findViewById<TextView>(R.id.itemText)?.text == activity.getString(label) })
        AppStart.waitForDestination(activity, destination)
        return AppStart.top(activity) as WebPageFragment
    }

    /**
     * The request looks like a user tapping a link in the main frame: a GET with a gesture, no
     * redirect and no headers. Robolectric's shadow returns the client the fragment set on the
     * WebView.
     */
    private fun WebView.tap(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun profilePagesLoadTheirUrlAndSendForeignHostsToTheBrowser() {
        // runBlocking waits until the store id is stored, so the app reads it when it starts.
        runBlocking { RuntimeEnvironment.getApplication().storeDataStore.updateData { StoreId.newBuilder().setStoreId("SE0101").build() } }
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingLoginFragment)
        // NavigateToUserProfile is built with the activity and invoked at once, reaching the
        // profile without logging in.
        NavigateToUserProfile(activity)()
        AppStart.waitForDestination(activity, R.id.userProfileFragment)

        val mintCare = openFromProfile(activity, R.string.sl_profileMenu_mintCare_action, R.id.mintCareFragment)
        // lastLoadedUrl is the last URL given to loadUrl, so this is the page the screen opened
        // itself.
        assertEquals("https://www.mintcare.com/", shadowOf(mintCare.webView).lastLoadedUrl)
        assertFalse(mintCare.webView.tap("https://www.mintcare.com/repair"))
        assertTrue(mintCare.webView.tap("https://elsewhere.example/"))
        // nextStartedActivity takes the next started intent off the shadow's queue, so this is the
        // one the foreign-host tap just started.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://elsewhere.example/", browser.action to browser.dataString)
        // The shop's home page closes the screen.
        assertTrue(mintCare.webView.tap("https://www.shop.example/"))
        // Waiting for the profile destination shows the home-page tap popped the web page screen.
        AppStart.waitForDestination(activity, R.id.userProfileFragment)

        // PlanetPower: the about-us page of the store's country; it keeps only the brand's about-us pages.
        val planetPower = openFromProfile(activity, R.string.sl_profileMenu_planetPower_action, R.id.planetPowerFragment)
        assertEquals("https://www.brand.example/se/about-us", shadowOf(planetPower.webView).lastLoadedUrl)
        assertFalse(planetPower.webView.tap("https://www.brand.example/planet/about-us"))
        // A page on the same host but outside the about-us pages also goes to the browser, so
        // PlanetPower's rule depends on the path, not on the host alone.
        assertTrue(planetPower.webView.tap("https://www.brand.example/planet/shop"))
        assertEquals("https://www.brand.example/planet/shop", shadowOf(activity).nextStartedActivity.dataString)
    }
}
