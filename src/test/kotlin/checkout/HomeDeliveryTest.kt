/*
 * Drives the checkout's home-delivery tab end to end. homeDeliveryPage opens the checkout on the
 * second tab and returns its HomeDeliveryFragment, which every helper and both tests act on. post
 * plays the widget page's part by sending a key/value JSON message to the fragment's bridge, then
 * idles so the fragment's reactions run before the next assertion. One test fills the address
 * form, loads the widget and checks re-pricing; the other covers the fullscreen dialog and the
 * no-options fallback.
 */
package checkout

import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import checkout2.HomeDeliveryFragment
import com.google.android.material.tabs.TabLayout
import com.hm.checkout.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.android.material.textfield.TextInputLayout
import testing.Screen
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Robo
import java.net.URL

/**
 * CHECKOUT-3: the home-delivery tab. The delivery widget is HTML from the backend shown in the
 * WebView; WebView runs no JavaScript under Robolectric (and the widget host is never contacted),
 * so the test posts the widget's bridge messages itself, as the page would.
 */
class HomeDeliveryTest : CheckoutTestBase() {

    private fun homeDeliveryPage(): HomeDeliveryFragment {
        openCheckout("tok-anna", "SE0101", "2008190010029")
        // Tab index 1 is home delivery. Waiting for Save to be shown ensures the page exists
        // before the child fragments are read. single() fails the test if there are zero or
        // several HomeDeliveryFragments.
        view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        Robo.waitUntil(message = "the home-delivery page") { activity.findViewById<android.view.View>(R.id.saveButton)?.isShown == true }
        val pager = current()!!.childFragmentManager.fragments
        return pager.filterIsInstance<HomeDeliveryFragment>().single()
    }

    /** The widget page calling Android.postMessage(JSON.stringify({key, value})). */
    private fun post(page: HomeDeliveryFragment, key: String, value: Any?) {
        val bridge = shadowOf(page.webView).getJavascriptInterface("Android") as HomeDeliveryFragment.JsBridge
        // A null value is sent as JSONObject.NULL, because putting a plain null into a JSONObject
        // removes the key.
        bridge.postMessage(JSONObject().put("key", key).put("value", value ?: JSONObject.NULL).toString())
        Robo.idle()
    }

    private fun fill(id: Int, text: String) = page<EditText>(id).setText(text)
    /**
     * Searches the whole activity, not just the page; the !! fails at once if the id is not on
     * screen.
     */
    private fun <T : android.view.View> page(id: Int): T = activity.findViewById<T>(id)!!

    @Test
    fun addressWidgetAndChosenDeliveryRepriceTheOrder() {
        val page = homeDeliveryPage()
        // Every field has its label and lies below the tabs, none on another.
        val fields = listOf(R.id.nameInputLayout, R.id.addressInputLayout, R.id.postcodeInputLayout, R.id.townInputLayout,
            R.id.countryInputLayout, R.id.phoneInputLayout).associate { activity.resources.getResourceEntryName(it) to page<TextInputLayout>(it) }
        // Keys are resource entry names, so a failed overlap check names the fields. The hint
        // assertion's message lists every hint it saw.
        assertTrue(fields.values.joinToString { "${it.hint}" }, fields.values.all { !it.hint.isNullOrEmpty() })
        assertEquals(emptyList<String>(), Screen.overlaps(fields + ("tabs" to view<TabLayout>(R.id.tabLayout))))
        val save = page<android.view.View>(R.id.saveButton)
        fill(R.id.nameInput, "Anna Andersson")
        fill(R.id.addressInput, "Drottninggatan 1")
        fill(R.id.postalCodeInput, "11151")
        fill(R.id.cityInput, "Stockholm")
        // Idling lets the form react to the new text before Save's enabled state is read.
        Robo.idle()
        assertFalse("a blank phone keeps Save disabled", save.isEnabled)
        fill(R.id.phoneInput, "0701234567")
        Robo.idle()
        assertTrue(save.isEnabled)

        save.performClick()
        // The delivery options come as the backend's widget HTML, loaded into the WebView.
        Robo.waitUntil(message = "the widget loaded") { shadowOf(page.webView).lastLoadDataWithBaseURL != null }
        val widget = shadowOf(page.webView).lastLoadDataWithBaseURL
        assertEquals("https://cdn-stage.ingrid.com", widget.baseUrl)
        assertTrue(widget.data, widget.data.contains("delivery-widget/select"))

        post(page, "loaded", true)
        assertTrue(page.webView.isShown)
        // The shopper picks a delivery in the widget; it tells the backend and posts priceChange.
        val session = Regex("session=([^&]+)&").find(widget.data)!!.groupValues[1]
        val method = Regex("pick\\(&quot;([^&]+)&quot;").find(widget.data)?.groupValues?.get(1)
            ?: Regex("pick\\(\"([^\"]+)\"").find(widget.data)!!.groupValues[1]
        // Calls the backend's select endpoint as the widget page would, with the method
        // URL-encoded; readText sends a GET and its body is ignored.
        URL(backend.baseUrl + "delivery-widget/select?session=$session&method=" + java.net.URLEncoder.encode(method, "UTF-8")).readText()
        // Read before priceChange, so the wait below can tell a re-price from the previewed total.
        val before = page<TextView>(R.id.totalPrice).text.toString()
        post(page, "priceChange", 49)
        val pay = page<android.view.View>(R.id.continueToPaymentButton).findViewById<android.view.View>(R.id.button)!!
        Robo.waitUntil(message = "re-priced with the delivery") { pay.isEnabled && page<TextView>(R.id.totalPrice).text.toString() != before }
        assertTrue(backend.requestLog().contains(session))
    }

    @Test
    fun noShippingOptionsGoesBackToSelfCheckoutAndFullscreenMovesTheWidget() {
        val page = homeDeliveryPage()
        // True moves the page's WebView into the dialog's webViewContainer as its first child;
        // false puts it back under Save's parent.
        post(page, "toggleFullscreen", true)
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals(page.webView, dialog.findViewById<android.view.ViewGroup>(R.id.webViewContainer)!!.getChildAt(0))
        post(page, "toggleFullscreen", false)
        assertEquals(page.webView.parent, page<android.view.View>(R.id.saveButton).parent)

        post(page, "noShippingOptions", null)
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.sl_home_delivery_no_delivery_option_title),
            message.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Item 0 of the pager is the self-checkout page, while tab 1 was home delivery.
        Robo.waitUntil(message = "the self-checkout page") { view<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem == 0 }
    }
}
