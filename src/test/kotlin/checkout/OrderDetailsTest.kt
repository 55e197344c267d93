/*
 * Opens the order details from the checkout's sales-tax line in a US store and checks the
 * breakdown they show. openDetailsInUsStore switches the details flag on, opens the checkout and
 * adds one bag so there is a bag charge. One test reads the totals and closes back to the
 * checkout. The other empties the basket first to reach the error state, then restores it and
 * retries.
 */
package checkout

import android.widget.TextView
import app.config.FeatureFlags
import app.config.SlSession
import com.hm.checkout.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testing.Screen
import testing.Robo

/** CHECKOUT-11: the order details (net, tax, bag charge, total) from the sales-tax line's details link. */
class OrderDetailsTest : CheckoutTestBase() {

    private fun openDetailsInUsStore() {
        // Set before openCheckout so the checkout reads it when it opens.
        SlSession.state.featureToggles = FeatureFlags(checkoutOrderDetails = true)
        openCheckout("tok-anna", "US0101", "2008190010029")
        val details = view<TextView>(R.id.estimatedSalesTaxDetailsAction)
        Robo.waitUntil(message = "the sales tax line") { details.isShown }
        view<android.view.View>(R.id.addBagButton).performClick()
        // Waiting for a count of 1 makes sure the bag is in the basket before the details are
        // opened.
        Robo.waitUntil(message = "one bag") { view<TextView>(R.id.bagCount).text == "1" }
    }

    @Test
    fun netTaxBagChargeAndTotal() {
        openDetailsInUsStore()
        // The sales tax line: its label, the amount, its details link.
        val salesTax = Screen.texts(view(R.id.estimatedSalesTax))
        // Only the row's first text is checked: it must be the label, with the amount and link
        // after it.
        assertEquals(salesTax.toString(), listOf(activity.getString(R.string.sl_checkoutOrderDetails_estimatedSalesTax_label)), salesTax.take(1))
        view<TextView>(R.id.estimatedSalesTaxDetailsAction).performClick()
        Robo.waitUntil(message = "the order details") { currentDestination() == R.id.orderDetails }
        Robo.waitUntil(message = "the totals") { composeTexts().contains(activity.getString(R.string.sl_checkoutOrderDetails_total_label)) }
        val texts = composeTexts()
        for (label in listOf(R.string.sl_checkoutOrderDetails_netTotal_label, R.string.sl_checkoutOrderDetails_estimatedSalesTax_label,
                R.string.sl_checkoutOrderDetails_carryoutBagCharge_label)) {
            assertTrue(texts.toString(), texts.contains(activity.getString(label)))
        }
        assertTrue(texts.toString(), texts.contains("$0.25")) // one bag (US price)

        // The top bar's close goes back to the checkout.
        composeClickFirst()
        Robo.waitUntil(message = "back on checkout") { currentDestination() == R.id.checkoutFragment }
    }

    @Test
    fun withoutBasketRetryLoadsTheDetails() {
        openDetailsInUsStore()
        val baskets = SlSession.getRepositoryProvider().basketRepository()
        val basket = baskets.basketFlow.value
        // The basket is saved and then cleared, so opening the details finds no basket and shows
        // the error with Retry.
        baskets.resetBasket()
        view<TextView>(R.id.estimatedSalesTaxDetailsAction).performClick()
        val retry = activity.getString(R.string.sl_general_retry_action)
        Robo.waitUntil(message = "the error with Retry") { currentDestination() == R.id.orderDetails && composeTexts().contains(retry) }

        // Putting the saved basket back into basketState before Retry lets the reload find it.
        baskets.basketState.value = basket
        composeClick(retry)
        Robo.waitUntil(message = "the totals") { composeTexts().contains(activity.getString(R.string.sl_checkoutOrderDetails_total_label)) }
    }
}
