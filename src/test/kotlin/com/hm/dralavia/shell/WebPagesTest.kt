package com.hm.dralavia.shell

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.webpage.WebPageFragment
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import com.hm.dralavia.web.WebPageFragmentNavArgs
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

/** The web pages (MintCare, PlanetPower) opened through the app's nav graph. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebPagesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    @Before
    fun freshInstall() = AppStart.forgetSavedUserAndStore()

    private fun open(activity: MainActivity, destination: Int, url: String): WebPageFragment {
        activity.getNavigator().navigate(destination, bundleOf("webPageArgs" to WebPageFragmentNavArgs(url)))
        AppStart.waitForDestination(activity, destination)
        return AppStart.top(activity) as WebPageFragment
    }

    private fun WebView.tap(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun pagesLoadTheirUrlAndSendForeignHostsToTheBrowser() {
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)

        // A local page (the stub backend's host) in the MintCare screen.
        val page = backend.baseUrl + "mintcare/index.html"
        val mintCare = open(activity, R.id.mintCareFragment, page)
        assertEquals(page, shadowOf(mintCare.webView).lastLoadedUrl)
        assertFalse(mintCare.webView.tap("https://www.mintcare.com/repair"))
        assertTrue(mintCare.webView.tap("https://elsewhere.example/"))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://elsewhere.example/", browser.action to browser.dataString)
        // The shop's home page closes the screen.
        assertTrue(mintCare.webView.tap("https://www.shop.example/"))
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)

        // PlanetPower keeps only the brand's about-us pages.
        val planetPower = open(activity, R.id.planetPowerFragment, backend.baseUrl + "planetpower/index.html")
        assertFalse(planetPower.webView.tap("https://www.brand.example/planet/about-us"))
        assertTrue(planetPower.webView.tap("https://www.brand.example/planet/shop"))
        assertEquals("https://www.brand.example/planet/shop", shadowOf(activity).nextStartedActivity.dataString)
    }
}
