/*
 * Tests the checkout screen, reached through the base class's openCheckout, which seeds a user and
 * basket and goes from the basket to checkout. The first test checks the summary texts, the Pay
 * label, that no two summary lines overlap, and that adding a bag reprices the total through a
 * preview request carrying the bag's item. The second checks that a guest's Pay stays disabled
 * until both a valid e-mail is entered and the terms are checked.
 */
package checkout

import android.widget.CheckBox
import android.widget.TextView
import com.dralavia.sdk.ui.button.SlPrimarySmallButtonView
import com.google.android.material.textfield.TextInputEditText
import com.hm.checkout.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Screen
import testing.Robo

/** CHECKOUT-1/2: the checkout screen and its self-checkout tab. */
class CheckoutScreenTest : CheckoutTestBase() {

    @Test
    fun summaryAndBagsRepricedByPreview() {
        openCheckout("tok-anna", "SE0101", "2008190010029")
        // The basket price is filled in asynchronously, so the checks wait for it.
        Robo.waitUntil(message = "the basket price") { view<TextView>(R.id.basketPrice).text.isNotEmpty() }
        assertTrue(view<TextView>(R.id.storeText).text.startsWith("Stockholm Drottninggatan, "))
        // The expected text keeps its leading space, and the comparison is exact.
        assertEquals(" (1 item)", view<TextView>(R.id.itemCountText).text.toString())
        // Each line has its label, Pay reads Pay, and nothing lies on top of another.
        val pay = view<SlPrimarySmallButtonView>(R.id.continueToPaymentButton).findViewById<TextView>(R.id.button)!!
        assertEquals("Pay", pay.text.toString())
        // Texts are read from the whole window, so labels from any fragment or pager page count.
        val texts = Screen.texts(activity.window.decorView)
        for (label in listOf(R.string.sl_checkout_title_label, R.string.sl_basket_subtotal_label, R.string.sl_checkout_addShoppingBag_label, R.string.sl_basket_total_label)) {
            assertTrue(texts.toString(), activity.getString(label) in texts)
        }
        val lines = listOf(R.id.titleText, R.id.storeText, R.id.basketPrice, R.id.tabLayout, R.id.addBagButton, R.id.detailsCard, R.id.totalPrice)
        // Each view is keyed by its resource entry name, plus "pay", so a failure names the
        // overlapping lines; an empty list means none overlap.
        assertEquals(emptyList<String>(), Screen.overlaps(lines.associate { activity.resources.getResourceEntryName(it) to view<android.view.View>(it) } + ("pay" to pay)))

        Robo.waitUntil(message = "the previewed total") { view<TextView>(R.id.totalPrice).text.isNotEmpty() }
        // The total before the bag is kept, so the wait below can tell that a new preview has
        // arrived.
        val before = view<TextView>(R.id.totalPrice).text.toString()
        view<android.view.View>(R.id.addBagButton).performClick()
        // Both conditions are needed: the count can show 1 before the repriced total comes back.
        Robo.waitUntil(message = "one bag re-priced") {
            view<TextView>(R.id.bagCount).text == "1" && view<TextView>(R.id.totalPrice).text.toString() != before
        }
        // The preview was asked for with the bag (misc item 2000000000015, SEK 7).
        val previews = JSONArray(backend.requestLog()).let { log -> (0 until log.length()).map { log.getJSONObject(it) } }
            .filter { it.getString("path") == "/checkout/preview" }
        // Only the last preview is checked, since earlier ones were asked for before the bag was
        // added.
        assertTrue(previews.last().toString(), previews.last().toString().contains("2000000000015"))
    }

    @Test
    fun payGatedOnEmailAndTerms() {
        // A null token seeds an anonymous guest, which is the case where checkout asks for an
        // e-mail and the terms.
        openCheckout(null, "SE0101", "2008190010029")
        // The pay view passes enabled and clicks to its inner button.
        val pay = view<SlPrimarySmallButtonView>(R.id.continueToPaymentButton).findViewById<android.view.View>(R.id.button)!!
        // Waiting for the preview first means the disabled state is not just the screen still
        // loading.
        Robo.waitUntil(message = "the previewed total") { view<TextView>(R.id.totalPrice).text.isNotEmpty() }
        assertFalse(pay.isEnabled)

        val email = view<TextInputEditText>(R.id.emailInput)
        // With the terms checked but an invalid e-mail, only the e-mail can keep Pay disabled.
        email.setText("not-an-email")
        view<CheckBox>(R.id.checkoutGuestTermsAndConditionsCheckBox).isChecked = true
        // Validation runs through the main looper, so it is drained before each check.
        Robo.idle()
        assertFalse("an invalid e-mail keeps Pay disabled", pay.isEnabled)

        email.setText("guest@example.com")
        Robo.idle()
        assertTrue(pay.isEnabled)

        // With a valid e-mail, unchecking the terms is the only change, isolating that gate.
        view<CheckBox>(R.id.checkoutGuestTermsAndConditionsCheckBox).isChecked = false
        Robo.idle()
        assertFalse("terms unchecked keeps Pay disabled", pay.isEnabled)
    }
}
