package checkout

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.hm.checkout.R
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Robo

/** CHECKOUT-10: pay at the till with the basket code. */
class RedeemTest : CheckoutTestBase() {

    @Test
    fun qrLinkShowsTheBasketCodeAmountAndStore() {
        openCheckout("tok-anna", "SE0101", "2008190010029")
        view<android.view.View>(R.id.showQrCodeLayout).performClick()
        Robo.waitUntil(message = "the redeem screen") { currentDestination() == R.id.redeem }
        Robo.waitUntil(message = "the code") { view<ImageView>(R.id.redeemCodeImage).drawable is BitmapDrawable }
        assertTrue(view<TextView>(R.id.amountToPay).text.isNotEmpty())
        assertTrue(view<TextView>(R.id.storeDetailsName).text.startsWith("Stockholm Drottninggatan"))
        // The screen polls the basket while it waits for the till.
        Robo.waitUntil(message = "the basket polled") { backend.requestLog().contains("\"BasketId\"") }
    }
}
