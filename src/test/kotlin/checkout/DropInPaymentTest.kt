package checkout

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.dropin.ui.DropInActivity
import com.dralavia.sdk.internal.payment.adyen.SlAdyenDropInService
import com.dralavia.sdk.ui.button.SlPrimarySmallButtonView
import com.hm.checkout.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.Robo
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * CHECKOUT-6/7/9: Pay starts Adyen's drop-in (DropInActivity, declared in the manifest). Adyen's UI
 * can't run here, so the test does what the drop-in does: it hands the chosen method to the app's
 * SlAdyenDropInService on a worker thread and finishes with the service's result code.
 */
class DropInPaymentTest : CheckoutTestBase() {

    /** The total the checkout showed when Pay was clicked. */
    private var shownTotal = ""

    private fun pay() {
        val pay = view<SlPrimarySmallButtonView>(R.id.continueToPaymentButton).findViewById<android.view.View>(R.id.button)!!
        Robo.waitUntil(message = "Pay enabled") { pay.isEnabled }
        shownTotal = view<TextView>(R.id.totalPrice).text.toString()
        pay.performClick()
    }

    /** Pay; returns the drop-in's start intent once it is launched. */
    private fun payAndAwaitDropIn(token: String = "tok-anna"): Intent {
        openCheckout(token, "SE0101", "2008190010029")
        pay()
        Robo.waitUntil(message = "the drop-in started") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(DropInActivity::class.java.name, started.component!!.className)
        return started
    }

    /** What the drop-in does with a card: the service's payments call, off the main thread. */
    private fun dropInPaysByCard(): DropInServiceResult =
        offMain { makePaymentsCall(JSONObject("""{"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_4111"},"storePaymentMethod":false}""")) }

    private fun offMain(call: SlAdyenDropInService.() -> DropInServiceResult): DropInServiceResult {
        val service = Robolectric.setupService(SlAdyenDropInService::class.java)
        val result = AtomicReference<DropInServiceResult>()
        thread { result.set(service.call()) }
        Robo.waitUntil(message = "the service's call answered") { result.get() != null }
        return result.get()
    }

    private fun finishDropIn(started: Intent, resultCode: String) =
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(DropIn.RESULT_KEY, resultCode))

    @Test
    fun authorisedPaymentShowsSuccess() {
        backend.control("POST", "_stub/payments/authorise", """{"authorise":true,"action":null}""")
        val started = payAndAwaitDropIn()
        val result = dropInPaysByCard() as DropInServiceResult.Finished
        assertEquals("Authorised", result.result)

        finishDropIn(started, result.result)
        Robo.waitUntil(message = "the success screen") { currentDestination() == R.id.paymentSuccess }
        Robo.waitUntil(message = "the store on the success screen") { composeTexts().any { it.startsWith("Stockholm Drottninggatan") } }
        val texts = composeTexts()
        // Items and the total paid, the receipt's e-mail, the date.
        assertTrue(texts.toString(), shownTotal.isNotEmpty() && texts.contains("1 item $shownTotal"))
        assertTrue(texts.toString(), texts.contains("anna@example.com"))
        // "Done" reads centred in its button.
        testing.Screen.button(current()!!.requireView() as androidx.compose.ui.platform.ComposeView, "Done")

        // "View items": the purchased items, under the store.
        composeClick(activity.getString(R.string.sl_checkoutSuccess_viewItems_action))
        Robo.waitUntil(message = "the purchase list") { currentDestination() == R.id.purchaseList }
        Robo.waitUntil(message = "the purchased item") {
            (view<androidx.recyclerview.widget.RecyclerView>(R.id.purchaseListRecyclerView).adapter?.itemCount ?: 0) == 1
        }
        assertEquals("1 item", view<TextView>(R.id.listSummaryText).text.toString())
        assertTrue(texts.toString(), texts.contains(view<TextView>(R.id.dateOfPurchaseText).text.toString()))
    }

    @Test
    fun unpaidPaymentShowsFailureAndRetryReturnsToCheckout() {
        val started = payAndAwaitDropIn()
        // The stub's billing answers unpaid unless a test switched authorisation on.
        val result = dropInPaysByCard() as DropInServiceResult.Finished
        assertEquals("Refused", result.result)

        finishDropIn(started, result.result)
        Robo.waitUntil(message = "the failed screen") { currentDestination() == R.id.paymentFailed }
        view<android.view.View>(R.id.retryButton).performClick()
        Robo.waitUntil(message = "back on checkout") { currentDestination() == R.id.checkoutFragment }
    }

    @Test
    fun failedScreensQrLeadsToPayingAtTheTill() {
        val started = payAndAwaitDropIn()
        finishDropIn(started, "Refused")
        Robo.waitUntil(message = "the failed screen") { currentDestination() == R.id.paymentFailed }
        view<android.view.View>(R.id.showQrCodeLayout).performClick()
        Robo.waitUntil(message = "the redeem screen") { currentDestination() == R.id.redeem }
    }

    /** A redirect payment: payment/initiate answers with the action, then payment/details gives the final code. */
    @Test
    fun redirectPaymentEndsThroughPaymentDetails() {
        backend.control("POST", "_stub/payments/authorise", """{"authorise":true,"action":"redirect"}""")
        payAndAwaitDropIn()
        assertTrue(dropInPaysByCard() is DropInServiceResult.Action)
        val result = offMain { makeDetailsCall(JSONObject("""{"details":{"redirectResult":"ok"},"paymentData":"tx"}""")) }
        assertEquals("Authorised", (result as DropInServiceResult.Finished).result)
    }

    /** Besides "Authorised", a "Received" result counts as paid (and a "Refused" one above does not). */
    @Test
    fun receivedCountsAsPaid() {
        val started = payAndAwaitDropIn()
        finishDropIn(started, "Received")
        Robo.waitUntil(message = "the success screen") { currentDestination() == R.id.paymentSuccess }
    }

    /** A student's discount needs the backend's "VALID": Erik's status is checked before the drop-in starts. */
    @Test
    fun validStudentGetsTheDropIn() {
        payAndAwaitDropIn("tok-erik")
        val log = backend.requestLog()
        assertTrue(log, log.contains("/v1/student/studentstatus"))
    }

    /** Details saying student with a status other than VALID: the dialog offers to drop the discount, no drop-in. */
    @Test
    fun invalidStudentGetsTheDialogInstead() {
        openCheckout("tok-anna", "SE0101", "2008190010029")
        Robo.waitUntil(message = "the previewed total") { view<TextView>(R.id.totalPrice).text.isNotEmpty() }
        val users = app.config.SlSession.getRepositoryProvider().userRepository().userDetailsState
        users.value = users.value!!.copy(isStudent = true)
        pay()
        Robo.waitUntil(message = "the student dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.sl_checkout_validateStudent_error_label),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }
}
