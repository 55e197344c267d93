package checkout

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.Robo

/** CHECKOUT-10: pay at the till with the basket code; the basket redeemed there -> the completed screen. */
class RedeemTest : CheckoutTestBase() {

    @Test
    fun qrLinkShowsTheCodeAndTheTillsPaymentCompletesIt() {
        openCheckout("tok-anna", "SE0101", "2008190010029")
        view<android.view.View>(R.id.showQrCodeLayout).performClick()
        Robo.waitUntil(message = "the redeem screen") { currentDestination() == R.id.redeem }
        Robo.waitUntil(message = "the code") { view<ImageView>(R.id.redeemCodeImage).drawable is BitmapDrawable }
        Robo.waitUntil(message = "the amount to pay") { view<TextView>(R.id.amountToPay).text.isNotEmpty() }
        Robo.waitUntil(message = "the store") { view<TextView>(R.id.storeDetailsName).text.startsWith("Stockholm Drottninggatan") }
        Robo.waitUntil(message = "the opening hours on one line beside the store") { view<TextView>(R.id.storeDetailsOpeningHours).lineCount == 1 }
        // The screen polls the basket while it waits for the till; the till takes the payment.
        val baskets = app.config.SlSession.getRepositoryProvider().basketRepository().basketFlow
        val paid = baskets.value!!.id
        tillPays(basketId = paid)
        Robo.waitUntil(timeoutMs = 20_000, message = "the completed screen") { currentDestination() == R.id.redeemCompleted }

        click(view(R.id.closeButton))
        Robo.waitUntil(message = "back on the basket") { currentDestination() == R.id.basketFragment }
        // The paid basket is gone: the bag holds a new, empty basket.
        Robo.waitUntil(message = "a new empty basket") { baskets.value?.let { it.id != paid && it.items.isEmpty() } == true }
        Robo.waitUntil(message = "the empty bag shown") { (current() as BasketFragment).binding.basketEmptyStateLayout.root.isShown }
    }

    /** The till's system charges Anna's basket (checkout, then an authorised payment). */
    private fun tillPays(basketId: String) {
        stubCall("POST", "checkout", JSONObject().put("userToken", "tok-anna").put("basketId", basketId).put("storeId", "SE0101")
            .put("email", "anna@example.com").put("items", org.json.JSONArray()))
        backend.control("POST", "_stub/payments/authorise", """{"authorise":true,"action":null}""")
        val payment = stubCall("POST", "payment/initiate", JSONObject().put("UserToken", "tok-anna").put("StoreId", "SE0101")
            .put("PaymentMethod", JSONObject().put("type", "scheme")).put("ReturnUrl", "till://done"))
        assertEquals("Authorised", payment.getString("resultCode"))
    }
}
