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

    /** Pay; returns the drop-in's start intent once it is launched. */
    private fun payAndAwaitDropIn(): Intent {
        openCheckout("tok-anna", "SE0101", "2008190010029")
        val pay = view<SlPrimarySmallButtonView>(R.id.continueToPaymentButton).findViewById<android.view.View>(R.id.button)!!
        Robo.waitUntil(message = "Pay enabled") { pay.isEnabled }
        pay.performClick()
        Robo.waitUntil(message = "the drop-in started") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(DropInActivity::class.java.name, started.component!!.className)
        return started
    }

    /** What the drop-in does with a card: the service's payments call, off the main thread. */
    private fun dropInPaysByCard(): DropInServiceResult {
        val service = Robolectric.setupService(SlAdyenDropInService::class.java)
        val result = AtomicReference<DropInServiceResult>()
        thread {
            result.set(service.makePaymentsCall(JSONObject("""{"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_4111"},"storePaymentMethod":false}""")))
        }
        Robo.waitUntil(message = "payment/initiate answered") { result.get() != null }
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
        val texts = composeTexts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Stockholm Drottninggatan") })
        assertTrue(texts.toString(), texts.any { it.startsWith("1 item ") })
        assertTrue(texts.toString(), texts.contains("anna@example.com"))
    }
}
