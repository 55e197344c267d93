package basket

import androidx.compose.ui.platform.ComposeView
import app.config.SlSession
import app.repository.Result
import com.dralavia.sdk.internal.ui.basket.claimed.BasketClaimedFragment
import com.hm.checkout.R
import kotlinx.coroutines.runBlocking
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import testing.Robo
import testing.Screen

class BasketTransferTest : BasketTestBase() {

    /** A staff member's bag (session active) opened on the transfer screen with its QR code. */
    private fun openTransfer(): BasketTransferFragment {
        seed("tok-staff", "SE0101", DRESS)
        click(openBasket().binding.basketCheckoutLayout.transferButton)
        Robo.waitUntil(message = "the QR code") { (current() as? BasketTransferFragment)?.viewModel?.getViewState()?.qrCodeUrl != null }
        return current() as BasketTransferFragment
    }

    /** The transfer shows the server's code and the bag's price, and ends when another customer claims it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun transferEndsWhenTheBasketIsClaimed() {
        val fragment = openTransfer()
        val screen = fragment.view as ComposeView
        assertTrue(texts(screen).containsAll(listOf("Transfer the bag", "Total", "SEK349")))
        // Each button of its own height, so the code and the price show.
        assertTrue(boundsOf(screen, "Next customer").height <= atMost(64))
        assertTrue("Back to bag is outlined", Screen.outlined(screen, "Back to bag"))
        val code = fragment.viewModel.getViewState().qrCodeUrl!!.substringAfter("bs=")
        val transferred = repositories.basketRepository().basketFlow.value!!.id

        backend.control("POST", "_stub/transfer/claim", """{"userToken":"tok-erik","basketTransferSessionId":"$code"}""")
        Robo.waitUntil(message = "the transfer completed") { "Bag transferred" in texts(screen) }
        clickText(screen, "Done")
        Robo.waitUntil(message = "back in the bag") { current() is BasketFragment }
        // The staff member starts over with a new, empty bag
        Robo.waitUntil(message = "a new bag") { repositories.basketRepository().basketFlow.value?.id.let { it != null && it != transferred } }
        assertTrue(repositories.basketRepository().basketFlow.value!!.items.isEmpty())
    }

    /** "Next customer", confirmed, deletes the bag and starts a new one without a claim. */
    @Test
    fun nextCustomerStartsANewBag() {
        val fragment = openTransfer()
        val old = repositories.basketRepository().basketFlow.value!!.id
        clickText(fragment.view as ComposeView, "Next customer")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Robo.waitUntil(message = "back in the bag") { current() is BasketFragment }
        assertEquals(listOf("DELETE /v1/basket", "POST /v1/basket"), requests().filter { it.endsWith("/v1/basket") && !it.startsWith("GET") }.takeLast(2))
        assertNotEquals(old, repositories.basketRepository().basketFlow.value!!.id)
    }

    /**
     * Erik opens the link of the staff member's transfer code ([action] "Checkout" = pay now,
     * "Basket" = transfer): the start claims the bag and his basket tab shows the claimed sheet.
     */
    private fun claimAndOpenBasket(action: String): ComposeView {
        val basket = seed("tok-staff", "SE0101", DRESS)
        val link = runBlocking { (repositories.basketRepository().transferBasket(basket.id, action, emptyList()) as Result.Success).value }
        seed("tok-erik", "SE0101")
        start(link)
        Robo.waitUntil(message = "the claimed sheet") { (current() as? BasketClaimedFragment)?.view != null }
        return current()!!.view as ComposeView
    }

    /** A bag claimed to pay now: the sheet's continue leads to the checkout. */
    @Test
    fun claimedToPayNowGoesToCheckout() {
        val sheet = claimAndOpenBasket("Checkout")
        assertTrue("Ready to pay" in texts(sheet))
        assertTrue(boundsOf(sheet, "Continue to checkout").height <= atMost(64))
        clickText(sheet, "Continue to checkout")
        Robo.waitUntil(message = "the checkout") { tabs().currentDestination?.id == R.id.checkoutFragment }
    }

    /** A bag claimed as a transfer: continue closes the sheet on the bag. */
    @Test
    fun claimedTransferStaysInTheBag() {
        val sheet = claimAndOpenBasket("Basket")
        clickText(sheet, "Continue")
        Robo.waitUntil(message = "back in the bag") { current() is BasketFragment }
        assertEquals(1, repositories.basketRepository().basketFlow.value!!.items.size)
    }
}
